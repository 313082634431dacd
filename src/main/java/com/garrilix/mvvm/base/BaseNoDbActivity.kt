package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * An activity with its layout and the view model named by its first type argument.
 */
abstract class BaseNoDbActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    /** The layout; a BaseDbActivity may leave it 0 and let its binding class inflate its own. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /** The content view made by a data binding, or null to set layoutId() as it is. */
    protected open fun initDataBind(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set first, then the view model, then initView, so initView can rely on both.
        val content = initDataBind()
        // Without a binding, layoutId() must name a real layout.
        if (content != null) setContentView(content) else setContentView(layoutId())
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
    }

    fun isDestroy(): Boolean = isFinishing || isDestroyed
}
