/*
 * Asks for confirmation before leaving. show() does not display this view: it builds and shows a
 * separate XPopup confirm dialog that uses a custom layout, and on confirm it calls dismiss() and
 * then confirmCallback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

@SuppressLint("ViewConstructor")
class ExitToRetainDialog(
    context: FragmentActivity,
    private val title: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .asConfirm(title, "", "", "", {
                dismiss()
                confirmCallback()
            }, null, false, R.layout.dialog_exit_to_retain)
            .show()
    }
}
