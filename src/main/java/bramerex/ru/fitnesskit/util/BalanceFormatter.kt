package bramerex.ru.fitnesskit.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Writes a sum with its thousands apart and at most two decimals: "12345.5" gives "12 345,5". */
class BalanceFormatter {
    private val format = DecimalFormat("#,##0.##", DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    })

    /**
     * Null or non-numeric text gives an empty string; "1234.567" gives "1 234,57".
     */
    fun formatBalance(value: String?): String = value?.toDoubleOrNull()?.let { format.format(it) } ?: ""
}
