package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item

/** The order's total. */
class TotalSumItem(val sum: String)
