/*
 * Inflates the binding from layoutId() when it is non-zero, otherwise through inflateBinding. Its
 * root becomes BaseNoDbActivity's content view.
 */
package com.garrilix.mvvm.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A BaseNoDbActivity whose layout comes with its data binding, mDatabind.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseNoDbActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind(): View {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(layoutInflater, layoutId(), null, false)
        } else {
            inflateBinding(layoutInflater, null)
        }
        // Lets LiveData bound in the layout update while this activity is active.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
