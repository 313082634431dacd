package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.garrilix.common.helper.ToastHelper

/**
 * Opens pages outside the app.
 */
object Navigator {
    /**
     * Gives Java callers the object itself, so Navigator.getInstance() and Navigator are the same
     * instance.
     */
    @JvmStatic
    fun getInstance() = this

    /** Puts a message from the server in front of the user of the activity. */
    fun showMessage(message: String?, activity: Activity?) {
        // A null or finishing activity, or a null or empty message, shows nothing.
        if (activity != null && !activity.isFinishing && !message.isNullOrEmpty()) ToastHelper.show(message)
    }

    /** The system's page of this app's permissions. */
    @JvmStatic
    fun openPermissionSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a non-activity context needs a new task, or startActivity
        // throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
