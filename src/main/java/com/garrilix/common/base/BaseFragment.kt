package com.garrilix.common.base

import androidx.fragment.app.Fragment

/** A page with its own system bars (initImmersionBar) that hears when it shows (onVisible, on each resume). */
abstract class BaseFragment : Fragment() {
    open fun initImmersionBar() {}

    open fun onVisible() {}

    override fun onResume() {
        super.onResume()
        // This runs after super.onResume, on every resume and not only the first.
        onVisible()
    }

    /**
     * Also true when there is no activity, because a null isFinishing is not false.
     */
    fun isFragmentDestroy(): Boolean = !isAdded || isDetached || activity?.isFinishing != false
}
