/*
 * Reads the version name of the app's own package, giving an empty string when it is null.
 */
package unnamed

import android.content.Context

/**
 * This build's package facts.
 */
object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
