package bramerex.ru.fitnesskit.modules.payment.payment.presenter

/** The order's card payment form: the page to open it at, or, with no link, its HTML to show in the app. */
class PaymentFormData(val link: String = "", val html: String = "")
