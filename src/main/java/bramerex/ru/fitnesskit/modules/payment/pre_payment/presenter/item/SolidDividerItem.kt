package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item

/** A solid line across the order. */
class SolidDividerItem
