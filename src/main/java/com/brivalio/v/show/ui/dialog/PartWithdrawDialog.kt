/*
 * Shows a centered popup that animates a withdrawn amount on a flip counter and then closes
 * itself. The companion show sets the popup's size from the screen and opens it. onCreate binds
 * the layout, starts the counter and decides whether the leftover-amount line is visible. When the
 * counter's end animation fires, the popup waits 400 ms and dismisses before calling
 * finishListener, so the caller hears about completion only after the popup is gone.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogPartWithdrawBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtil
import unnamed.PopupBuilderFactory
import unnamed.PopupUtils

@SuppressLint("ViewConstructor")
class PartWithdrawDialog(
    mActivity: Activity,
    private val totalMoney: String?,
    private val remainMoney: String?,
    private val finishListener: () -> Unit,
) : CenterPopupView(mActivity) {

    private var binding: DialogPartWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_part_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // A null total animates to 0, but a non-numeric string makes toFloat throw
        // NumberFormatException.
        val moneyFloat = totalMoney?.toFloat() ?: 0f

        binding?.numberFlipView?.run {
            setUnitWidth(DensityUtil.dp(60), paint.measureText("."))
            setText(0f, moneyFloat, 1000, 0.05f)
            setCharDefaultBackground(R.drawable.bg_part_withdraw_char)
            setDotColor(Color.TRANSPARENT)
            setCharForeground(".", R.drawable.bg_part_withdraw_dot_char, DensityUtil.dp(14), DensityUtil.dp(14))
            setEndAnimationListener {
                // This runs on the popup's lifecycleScope, so the delayed dismiss and callback are
                // cancelled if that lifecycle ends before the 400 ms pass.
                lifecycleScope.launch {
                    delay(400)
                    dismiss()
                    finishListener.invoke()
                }
            }
        }
        // The leftover line appears only for a positive amount. For example, "1.50" parses to 1.5
        // and is shown, while null, "0" or "0.00" hide it.
        val dayRentMoney = remainMoney?.toFloat() ?: 0f
        if (dayRentMoney > 0f) {
            binding?.tvDayRentMoney?.run {
                text = "剩余${remainMoney}元已存入签到余额"
                visible()
            }
        } else {
            binding?.tvDayRentMoney?.gone()
        }
    }

    companion object {
        fun show(
            activity: Activity?, totalMoney: String?,
            remainMoney: String?, finishListener: () -> Unit,
        ) {
            // For a null or destroyed activity nothing is shown, and finishListener is never
            // called.
            activity?.takeIf { !it.isDestroyed }?.let {
                val builder = PopupBuilderFactory.create(it)
                // Leaves 88 dp of horizontal margin in total, while the height may take the full
                // screen.
                builder.maxWidth(PopupUtils.getScreenWidth(it) - DensityUtil.dp(88))
                builder.maxHeight(PopupUtils.getScreenHeight(it))

                val popup = PartWithdrawDialog(
                    it, totalMoney, remainMoney,
                    finishListener::invoke
                )
                builder.asCustom(popup)
                popup.show()
            }
        }
    }
}
