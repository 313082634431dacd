package com.brivalio.v.show.plays.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a layout and one listener, told when the user answers it.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * This is not saved in the fragment's state. A recreated instance has no listener until
     * setDialogListener is called on it.
     */
    private var listener: (() -> Unit)? = null

    protected abstract fun layoutId(): Int

    protected abstract fun initView(view: View)

    fun setDialogListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * This is false before the dialog exists and whenever it is not showing.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    /** Closes the dialog and tells the listener. */
    protected fun answer() {
        // The dialog is dismissed first, so the listener runs with it already closing and may open
        // another.
        dismiss()
        listener?.invoke()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false).also { initView(it) }
}
