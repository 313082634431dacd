package unnamed

import java.util.Locale

/** Money as text with two decimals. */
object PriceFormatter {
    /**
     * Locale.US keeps a dot as the decimal separator in every device locale; 3 gives "3.00".
     */
    @JvmStatic
    fun format(value: Number): String = String.format(Locale.US, "%.2f", value.toDouble())

    /**
     * Null or unparsable text gives "0.00".
     */
    @JvmStatic
    fun format(value: String?): String = format(value?.toDoubleOrNull() ?: 0.0)
}
