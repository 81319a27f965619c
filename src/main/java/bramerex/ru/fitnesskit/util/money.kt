package bramerex.ru.fitnesskit.util

import bramerex.ru.fitnesskit.R

/** The art of the app's currency. */
object money {
    /**
     * A drawable resource id, not a drawable.
     */
    val iconCurrency = R.drawable.ic_currency
}
