/*
 * Builds the checkout's rows in a fixed order: header, solid divider, the main line with its
 * price, one price-less line per extra item, dashed divider, total, solid divider and 32 units of
 * empty space. The header shows only the club name, or the club name formatted with the TIN when
 * one is given.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.mapper

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.ResourcesProvider
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.CostServicesItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DashedDividerItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.SolidDividerItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.TotalSumItem
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2

class PrePaymentMapperImpl(private val resources: ResourcesProvider) : PrePaymentMapper {
    /**
     * With two extra items the list has nine rows, and with none it has seven.
     */
    override fun map(price: String, itemName: String, items: List<String>, clubName: String, tin: String): List<Any> =
        listOf(HeaderItem2(if (tin.isEmpty()) clubName else resources.getString(R.string.pre_payment_seller_format, clubName, tin)),
            SolidDividerItem(), CostServicesItem(itemName, price)) +
            items.map { CostServicesItem(it) } +
            listOf(DashedDividerItem(), TotalSumItem(price), SolidDividerItem(), EmptySpaceItem(32))
}
