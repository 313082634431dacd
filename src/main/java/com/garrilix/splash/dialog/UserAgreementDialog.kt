/*
 * Shows a first-run consent dialog that cannot be cancelled, with agree and disagree buttons. The
 * caller sets a listener with setUpdateListener and shows the dialog with show(manager, tag,
 * bean). onCreateView copies the bean's title, content and button texts into the layout, and each
 * button dismisses the dialog and then tells the listener. The bean and listener are kept only in
 * fields.
 */
package com.garrilix.splash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.AgreementBean
import com.garrilix.splash.R
import unnamed.UpdateListener

/**
 * The first-run consent dialog: the agreement's title and text, agree and disagree.
 */
class UserAgreementDialog : DialogFragment() {
    private var agreementBean: AgreementBean? = null
    private var listener: UpdateListener? = null

    /**
     * The bean has to be stored before show runs, because onCreateView reads it; when it is null
     * the layout keeps its own texts.
     */
    fun show(manager: FragmentManager, tag: String, bean: AgreementBean?) {
        agreementBean = bean
        show(manager, tag)
    }

    /**
     * False before a dialog exists and after it has been dismissed.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun setUpdateListener(listener: UpdateListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the dialog, so only the two buttons can close
        // it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_user_agreement, container, false)
        val bean = agreementBean
        if (bean != null) {
            view.findViewById<TextView>(R.id.titleTv).text = bean.title
            view.findViewById<TextView>(R.id.contentTv).text = bean.content
            view.findViewById<TextView>(R.id.agreeTv).text = bean.agree
            view.findViewById<TextView>(R.id.disagreeTv).text = bean.disagree
        }
        view.findViewById<View>(R.id.agreeTv).setOnClickListener {
            // The dialog is dismissed before the listener is told; when no listener is set, the
            // tap only closes the dialog.
            dismiss()
            listener?.onAgree()
        }
        view.findViewById<View>(R.id.disagreeTv).setOnClickListener {
            dismiss()
            listener?.onDisagree()
        }
        return view
    }

    companion object {
        /**
         * Returns an empty dialog, so the texts come only from the bean later passed to show.
         */
        @JvmStatic
        fun newInstance() = UserAgreementDialog()
    }
}
