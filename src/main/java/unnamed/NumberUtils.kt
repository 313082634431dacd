package unnamed

/**
 * parseInt trims first: " 42 " gives 42, while "4.2", blank or out-of-Int-range text gives the
 * default.
 */
object NumberUtils {
    /** The text's integer, or the default when it is none. */
    @JvmStatic
    fun parseInt(text: String?, default: Int): Int = text?.trim()?.toIntOrNull() ?: default
}
