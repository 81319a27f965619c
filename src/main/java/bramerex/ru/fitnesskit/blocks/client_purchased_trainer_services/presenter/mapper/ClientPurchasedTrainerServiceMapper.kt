/*
 * Turns purchased services into block items for the list view.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.mapper

import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedServiceItem
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.design_system.items.LeftDividerItem

/** A row for each service, with a divider between rows. */
class ClientPurchasedTrainerServiceMapper {
    fun map(services: List<Service>): List<BaseItem> =
        services.flatMapIndexed { index, service -> listOfNotNull(LeftDividerItem().takeIf { index > 0 }, ClientPurchasedServiceItem(service)) }
}
