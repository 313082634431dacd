package unnamed

/**
 * Text checks.
 */
object StringUtils {
    /** Null, empty, or only spaces. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrBlank()
}
