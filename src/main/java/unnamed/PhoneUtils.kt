package unnamed

/**
 * matches needs the whole text, so spaces, a +86 prefix or a twelfth digit fail.
 */
object PhoneUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean = text != null && Regex("1\\d{10}").matches(text)
}
