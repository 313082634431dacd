/*
 * A centred XPopup that shows the result of claiming a red packet: a title, a reward line, and the
 * user's gold and money balances. Title and reward text are parsed as HTML on API 24 and above and
 * shown as raw text below that. Confirm runs the callback and then dismisses the popup, while
 * close only dismisses it.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.bean.NewGetRedPaperModel
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import unnamed.NoArgCallback

class GetRedPaperResultDialog(
    context: Context,
    private val result: NewGetRedPaperModel.Result?,
    private val confirmCallback: NoArgCallback<Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_red_paper_result
    }

    override fun onCreate() {
        super.onCreate()
        //确认
        findViewById<AppCompatImageView>(R.id.ivConfirm).setOnClickListener {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            confirmCallback.invoke()
            dismiss()
        }
        //关闭
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(result?.str, Html.FROM_HTML_MODE_COMPACT)
        } else {
            // Below API 24 any markup in the string is shown literally.
            result?.str
        }
        // A null result or gold counts as 0 gold.
        val content = if ((result?.gold?.toIntOrNull() ?: 0) < 1000) {
            // Under 1000 gold the gold amount is shown; "1200" switches to the red amount, and
            // non-numeric gold such as "abc" counts as 0 and is shown with the first string.
            context.getString(R.string.dialog_get_red_paper_content, result?.gold)
        } else {
            context.getString(R.string.dialog_get_red_paper_content2, result?.red)
        }
        findViewById<TextView>(R.id.tvContent).text = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            content
        }
        findViewById<TextView>(R.id.tvUserGold).apply {
            // The string template renders a null userGold as the text "null".
            text = "${result?.userGold}"
        }
        findViewById<TextView>(R.id.tvUserMoney).apply {
            text = "≈${result?.userRed}"
        }
    }


}
