/*
 * Reads launch-screen texts from string resources, putting the progress number into the progress
 * text as its format argument.
 */
package unnamed

import android.content.Context
import com.garrilix.splash.R

/**
 * Texts of the launch screens.
 */
object TextProvider {
    @JvmStatic
    fun getProgressText(context: Context, progress: Int): String =
        context.getString(R.string.splash_progress_text, progress)

    @JvmStatic
    fun getAgreementDesc(context: Context): String = context.getString(R.string.agreement_desc)
}
