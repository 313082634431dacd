package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A fragment with its layout's data binding (mDatabind) and the view model named by its first
 * type argument. initView, createObserver and initData run once the view exists; lazyLoadData
 * runs on the first resume.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity
    /**
     * Kept per instance, so a recreated view runs initView again but never lazyLoadData.
     */
    private var firstResume = true

    /** The layout; 0 lets the binding class named by the second type argument inflate its own. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    open fun lazyLoadData() {}

    /**
     * mActivity is set in onViewCreated; calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun isFragmentDestroy(): Boolean = !isAdded || isDetached || mActivity.isFinishing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            inflateBinding(inflater, container)
        }
        // The view's lifecycle, not the fragment's, so bindings stop observing when the view is
        // destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initView, so subclasses can use it there.
        mActivity = requireActivity() as AppCompatActivity
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs once per fragment instance, on its first onResume.
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }
}
