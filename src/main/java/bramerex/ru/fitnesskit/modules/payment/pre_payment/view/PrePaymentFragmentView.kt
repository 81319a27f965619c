package bramerex.ru.fitnesskit.modules.payment.pre_payment.view

import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentPresenter

/** The checkout screen's base: a fragment with the checkout's presenter. */
abstract class PrePaymentFragmentView : BaseFragment<PrePaymentPresenter>(), PrePaymentView
