package unnamed

import com.garrilix.common.app.App

/**
 * Records the user's consent: from then on the splash no longer opens the agreement screen.
 */
object AgreementTracker {
    @JvmStatic
    fun trackAgree() {
        // The splash reads KEY_SHOW_GUIDE false as consent already given.
        SpUtil.putBoolean("KEY_SHOW_GUIDE", false)
        Analytics.instance.onEvent(App.instance, "count_xieyi_agree")
    }
}
