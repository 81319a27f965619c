/*
 * Block item carrying one purchased service, shown as a list row.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view

import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.dataFromKmm.service.Service

class ClientPurchasedServiceItem(val service: Service) : BaseItem()
