package bramerex.ru.fitnesskit.blocks.client_purchased_services2.view

import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.base.BaseView

interface ClientPurchasedServicesView2 : BaseView {
    /**
     * Rows arrive already mapped, dividers included, and are shown in order.
     */
    fun showServices(data: List<BaseItem>)

    /** An empty list shows the no-services message. */
    fun showNoServices() = showServices(emptyList())
}
