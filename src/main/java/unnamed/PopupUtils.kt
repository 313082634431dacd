package unnamed

import android.app.Activity
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Sizes for popups, and the device identity the requests carry.
 */
object PopupUtils {
    /**
     * Rounds half up: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A null context throws at the !!.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = ScreenUtils.getScreenWidth(context!!)

    /**
     * A null context throws at the !!.
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    /** The colour of the activity's navigation bar, for popups laid over it. */
    @JvmStatic
    fun navigationBarColor(activity: Activity): Int = activity.window.navigationBarColor

    /** Reads the device id once consent is given; the requests send it until a user logs in. */
    @JvmStatic
    fun initDeviceSdk(context: Context) {
        // Only the first call with no stored id writes one, so the id stays stable across
        // launches.
        if (SpUtil.getString("KEY_DEVICE_ID", null).isNullOrEmpty()) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // With no ANDROID_ID, a random UUID is stored instead and then kept.
            SpUtil.putString("KEY_DEVICE_ID", if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId)
        }
    }
}
