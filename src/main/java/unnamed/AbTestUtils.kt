package unnamed

/** The A/B group of this install: the old version's group or the new one's. */
object AbTestUtils {
    /**
     * An install that never stored the key is in the new version's group.
     */
    @JvmStatic
    fun isOldVersion(): Boolean = SpUtil.getBoolean("KEY_AB_OLD_VERSION", false)

    /** Keeps the ad ids the server gave this install. */
    @JvmStatic
    fun saveConfig(config: com.garrilix.common.bean.AdIdConfigBean) =
        SpUtil.putString("KEY_AD_ID_CONFIG", com.blankj.utilcode.util.GsonUtils.toJson(config))
}
