/*
 * Shows a coupon result in a centred popup. onCreate fills the gold texts from the coupon, shows
 * the double button only when allowed, and wires both buttons. Each button dismisses the popup
 * before running its callback. show returns without doing anything when the activity is null or
 * destroyed.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.redenvelope.GlobBean
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupBuilderFactory

/** A red envelope's coupon: the gold it gave; before a video, a video may double it (onVideo). Closing calls onClose. */
@SuppressLint("ViewConstructor")
class RedCouponResultDialog private constructor(
    activity: Activity,
    private val videoWatched: Boolean,
    private val coupon: GlobBean.List?,
    private val onVideo: () -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_red_coupon_result

    override fun onCreate() {
        super.onCreate()
        // A null coupon still fills both texts, because a Kotlin string template prints a null
        // value as the word null.
        popupImplView.findViewById<TextView>(R.id.tvGold).text = "+${coupon?.gold}金币"
        popupImplView.findViewById<TextView>(R.id.tvUserGold).text = "当前金币 ${coupon?.user_gold}"
        popupImplView.findViewById<View>(R.id.tvDouble).apply {
            // Example: videoWatched false with seeVideo true shows the button. A watched video, or
            // a null coupon that fails the == true test, hides it.
            visibility = if (!videoWatched && coupon?.seeVideo == true) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
                onVideo()
            }
        }
        popupImplView.findViewById<View>(R.id.tvClose).setOnClickListener {
            dismiss()
            onClose()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity?, videoWatched: Boolean, coupon: GlobBean.List?, onVideo: () -> Unit, onClose: () -> Unit) {
            if (activity == null || activity.isDestroyed) return
            val dialog = RedCouponResultDialog(activity, videoWatched, coupon, onVideo, onClose)
            // The popup is handed to the builder before show() is called on it.
            PopupBuilderFactory.create(activity).asCustom(dialog)
            dialog.show()
        }
    }
}
