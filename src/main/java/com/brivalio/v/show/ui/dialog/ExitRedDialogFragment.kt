package com.brivalio.v.show.ui.dialog

import android.view.View
import com.brivalio.v.show.R
import com.brivalio.v.show.plays.dialog.BaseDialogFragment
import com.garrilix.common.event.ExitAppRedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Offered on Back: a red packet before leaving. Taking it posts ExitAppRedEvent; leaving tells
 * the listener.
 */
class ExitRedDialogFragment : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_exit_red

    override fun initView(view: View) {
        // Taking dismisses and posts ExitAppRedEvent for its subscribers; answer() is not called
        // on this path.
        view.findViewById<View>(R.id.tv_take).setOnClickListener {
            dismiss()
            EventBus.getDefault().post(ExitAppRedEvent())
        }
        view.findViewById<View>(R.id.tv_leave).setOnClickListener { answer() }
    }

    companion object {
        fun newInstance() = ExitRedDialogFragment()
    }
}
