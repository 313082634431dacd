package com.garrilix.resources

/** The app's ids at the services it signs into. */
object AppConfig {
    /** The one-tap phone login's business id. */
    const val YIDUN_BUSINESS_ID = "show-yidun-business"
}
