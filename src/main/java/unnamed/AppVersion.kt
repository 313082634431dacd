package unnamed

import com.garrilix.common.app.App

/**
 * This build's version, from the package.
 */
object AppVersion {
    /**
     * versionCode is deprecated from API 28. It holds the low 32 bits of the long version code.
     */
    @Suppress("DEPRECATION")
    fun versionCode(): Int =
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionCode
}
