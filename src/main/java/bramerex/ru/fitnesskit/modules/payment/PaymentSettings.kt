package bramerex.ru.fitnesskit.modules.payment

import bramerex.ru.fitnesskit.fk_club.FkClub

/** How the club takes payments in the app; the club's configuration replaces these by name (ApplicationSettingsParser). */
object PaymentSettings {
    @JvmField var IS_PAYMENT_BY_CARD_AVAILABLE = true
    @JvmField var IS_PAYMENT_BY_DEPOSIT_AVAILABLE = true
    @JvmField var ALLOW_BUY_FREE_SERVICES = false
    @JvmField var ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT = false
    @JvmField var HIDE_DEPOSIT_BALANCE = false
    /** A client without an email gives one before paying by card, for the receipt. */
    @JvmField var IS_EMAIL_CHECK = false
    @JvmField var BONUS_SYMBOL = "Б"
    /** The page about the safety of card payments; none hides its link. */
    @JvmField var SECURITY_LINK = ""

    /**
     * A getter, not a field: it always reads FkClub's current symbol, and the configuration cannot
     * replace it by name.
     */
    val CURRENCY_SYMBOL: String get() = FkClub.CURRENCY_SYMBOL
}
