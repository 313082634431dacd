package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A dialog fragment shown as a page (a tab's pager adds it), with its layout's data binding and the
 * view model named by its first type argument, set up as BaseDbFragment sets up its own.
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /**
     * isAdded is checked first, so requireActivity is reached only while attached.
     */
    fun isFragmentDestroy(): Boolean = !isAdded || isDetached || requireActivity().isFinishing

    /** A withdrawal may still go on from this screen. */
    var withdrawFlag = true
        private set

    fun updateWithdrawFlag(flag: Boolean) {
        withdrawFlag = flag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager adds its pages without a container id, which DialogFragment takes for a dialog.
        showsDialog = false
    }

    /** Closes the dialog; shown as a page, the page stays. */
    open fun dismissFragment(any: Any) {
        // Does nothing while showsDialog is false, as onCreate leaves it.
        if (showsDialog && isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layoutId() is abstract here and must name a real layout; there is no binding fallback.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // The pager gives its page no container: the page fills it.
        if (container == null) mDatabind.root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
    }
}
