package com.brivalio.v.show.ui.dialog

import android.view.View
import com.brivalio.v.show.R
import com.brivalio.v.show.plays.dialog.BaseDialogFragment
import com.garrilix.common.event.ExitAppEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SpUtil

/**
 * Offered on Back: a reminder to come back and sign in. Leave exits the app; "don't remind"
 * stops the reminder for later Backs; stay closes it.
 */
class SignRemindDialogFragment : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_sign_remind

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_leave).setOnClickListener {
            dismiss()
            // The dialog closes first; ExitAppEvent(true) then goes to whatever subscriber does
            // the leaving.
            EventBus.getDefault().post(ExitAppEvent(true))
        }
        view.findViewById<View>(R.id.tv_no_remind).setOnClickListener {
            // Stored before dismissing. The key must match the one read wherever this reminder is
            // offered.
            SpUtil.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_stay).setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = SignRemindDialogFragment()
    }
}
