/*
 * Lists the seven sign-in days in a centred popup. onCreate inflates one row per daily_gold entry
 * into daysLayout, and only today's row, while it is still unsigned, reacts to a tap. Picking a
 * day or closing first dismisses the popup and then runs onPick or onClose. show returns the shown
 * popup so the caller can keep hold of it.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ItemNewerSignInBinding
import com.garrilix.common.bean.NewerSevenSignInBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupBuilderFactory

/** The 7-day sign-in: the days with their amounts; today's unsigned day can be taken. */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    activity: Activity,
    private val info: NewerSevenSignInBean?,
    private val onPick: (NewerSevenSignInBean.DailyGold?) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_new_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        val days = popupImplView.findViewById<LinearLayout>(R.id.daysLayout)
        // A null bean or a null day list leaves the popup with no rows.
        info?.daily_gold?.forEach { day ->
            val item = ItemNewerSignInBinding.inflate(LayoutInflater.from(context), days, true)
            // is_today is compared with true, so a null value counts as not today; a day with
            // is_signed 1 shows its signed mark, and only a takeable day shows the status label.
            val takeable = day.is_today == true && day.is_signed == 0
            item.tvDay.text = "第${day.day}天"
            item.tvReward.text = "${day.money}元"
            item.group.visibility = if (day.is_signed == 1) View.VISIBLE else View.GONE
            item.tvStatus.visibility = if (takeable) View.VISIBLE else View.GONE
            item.root.setOnClickListener {
                // A row that is not takeable swallows the tap and does not dismiss.
                if (!takeable) return@setOnClickListener
                dismiss()
                onPick(day)
            }
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            onClose()
        }
    }

    companion object {
        fun show(
            activity: Activity,
            info: NewerSevenSignInBean?,
            onPick: (NewerSevenSignInBean.DailyGold?) -> Unit,
            onClose: () -> Unit
        ): BasePopupView {
            val dialog = NewerSignInDialog(activity, info, onPick, onClose)
            PopupBuilderFactory.create(activity).asCustom(dialog)
            return dialog.show()
        }
    }
}
