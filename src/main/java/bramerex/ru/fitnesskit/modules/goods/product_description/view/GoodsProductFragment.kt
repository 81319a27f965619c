package bramerex.ru.fitnesskit.modules.goods.product_description.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.util.BalanceFormatter

/** A product's card: its name, price and description. */
class GoodsProductFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        val product = arguments?.getSerializable(PRODUCT) as? ProductData ?: return
        setToolbarTitle(product.name)
        view.findViewById<TextView>(R.id.screen_text).text =
            listOf(product.name, "${BalanceFormatter().formatBalance(product.price.toString())} ${FkClub.CURRENCY_SYMBOL}", product.description).joinToString("\n")
    }

    companion object {
        private const val PRODUCT = "PRODUCT"
        private const val SELLER_ID = "SELLER_ID"

        fun newInstance(product: ProductData, sellerId: String): Fragment = GoodsProductFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PRODUCT, product)
                putString(SELLER_ID, sellerId)
            }
        }
    }
}
