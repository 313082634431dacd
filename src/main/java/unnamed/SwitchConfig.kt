package unnamed

/**
 * The config's ad switches by key: 1 plays a reward video, 2 a full-screen ad; a key the config
 * does not name keeps the flow's own choice.
 */
object SwitchConfig {
    /**
     * true when the key is named, whatever its value. A null switch map gives false.
     */
    fun check(key: String): Boolean = AdSwitchConfig.config.ad_switches?.containsKey(key) == true

    /**
     * A missing key or a null map gives false here and in isAvailable.
     */
    fun isEnabled(key: String): Boolean = AdSwitchConfig.config.ad_switches?.get(key) == 1

    fun isAvailable(key: String): Boolean = AdSwitchConfig.config.ad_switches?.get(key) == 2
}
