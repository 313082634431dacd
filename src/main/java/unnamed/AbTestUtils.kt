package unnamed

/** The A/B group of this install: the old version's group or the new one's. */
object AbTestUtils {
    @JvmStatic
    fun isOldVersion(): Boolean = SpUtil.getBoolean("KEY_AB_OLD_VERSION", false)
}
