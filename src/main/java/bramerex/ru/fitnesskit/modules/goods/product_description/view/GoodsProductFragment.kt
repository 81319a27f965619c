/*
 * The product card screen. It reads the product and the seller id from its arguments and shows the
 * name, the formatted price with the currency symbol, and the description as lines of text.
 * Tapping buy opens the pre-payment screen with those details.
 */
package bramerex.ru.fitnesskit.modules.goods.product_description.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.util.BalanceFormatter

/** A product's card: its name, price and description, and the buy button opening the checkout. */
class GoodsProductFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.service_description_fragment

    override fun initViews(view: View) {
        // Without a ProductData in the arguments, the method returns early, leaving no title, no
        // text and no buy handler.
        val product = arguments?.getSerializable(PRODUCT) as? ProductData ?: return
        setToolbarTitle(product.name)
        view.findViewById<TextView>(R.id.service_description_text).text =
            listOf(product.name, "${BalanceFormatter().formatBalance(product.price.toString())} ${FkClub.CURRENCY_SYMBOL}", product.description).joinToString("\n")
        view.findViewById<View>(R.id.service_description_buy).setOnClickListener {
            // The checkout receives the product's id, name, description, price, membership and
            // recurrence flags and tin. The seller id is read from the arguments when the user
            // taps.
            fragmentNavigator.changeFragment(PrePaymentFragment2.newInstance(PrePaymentData(null, product.name, product.description, product.id,
                product.price, arguments?.getString(SELLER_ID), product.isMembership, product.isRecurrent, "", product.tin)))
        }
    }

    companion object {
        private const val PRODUCT = "PRODUCT"
        private const val SELLER_ID = "SELLER_ID"

        /**
         * Both values travel in the arguments Bundle, so they survive when the fragment is
         * recreated.
         */
        fun newInstance(product: ProductData, sellerId: String): Fragment = GoodsProductFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PRODUCT, product)
                putString(SELLER_ID, sellerId)
            }
        }
    }
}
