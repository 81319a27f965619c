package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item

/** A dashed line above the order's total. */
class DashedDividerItem
