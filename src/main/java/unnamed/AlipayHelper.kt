/*
 * One shared instance opens whatever app handles the given URL scheme. It does nothing for a null
 * or empty scheme and shows a toast when no app can take the URL.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens Alipay by a URL scheme; without Alipay installed it says so. */
class AlipayHelper private constructor() {
    fun openAlipay(urlScheme: String?, activity: Activity) {
        if (urlScheme.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast("请先安装支付宝")
        }
    }

    companion object {
        private val helper = AlipayHelper()

        fun instance() = helper
    }
}
