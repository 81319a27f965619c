package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item

/** A line of the order, with its price when it has one. */
class CostServicesItem(val title: String, val price: String = "")
