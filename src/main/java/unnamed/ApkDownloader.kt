package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.garrilix.common.helper.ToastHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads an update's APK into the app's files, checks its MD5 (when one is given) and hands a
 * good file to the system's installer. start() blocks: call it off the main thread.
 */
class ApkDownloader private constructor(private val context: Context) {
    private var fileName = "update.apk"
    private var url = ""
    private var md5 = ""
    private var notificationIcon = 0

    fun setFileName(name: String) {
        fileName = name
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setMd5(md5: String) {
        this.md5 = md5
    }

    /** The icon of the download's notification. */
    fun setNotificationIcon(icon: Int) {
        notificationIcon = icon
    }

    /** The downloaded file, or null when the download failed or its MD5 did not match. */
    fun start(): File? {
        // Every run writes to the same name in internal storage, overwriting the last download.
        val file = File(context.filesDir, fileName)
        val ok = runCatching {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use false
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                // An empty md5 skips the check. The hex comparison ignores case.
                md5.isEmpty() || md5.equals(Md5Utils.md5(file.readBytes()), ignoreCase = true)
            }
        }.getOrElse { Log.w("ApkDownloader", "download failed", it); false }
        // The toast needs the main thread, and start() itself runs off it.
        val main = Handler(Looper.getMainLooper())
        if (!ok) {
            // A failed or mismatched file is deleted so it cannot be installed later.
            file.delete()
            main.post { ToastHelper.show("更新包下载失败") }
            return null
        }
        main.post {
            // NEW_TASK because the context need not be an Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(android.net.Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return file
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ApkDownloader(context)
    }
}
