package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view

import bramerex.ru.fitnesskit.base.BaseItem

/** The client's services given by the trainer; with no trainer, all of them, for the online booking. */
class ClientPurchasedTrainerServicesItem(val trainerId: String, val clientId: String) : BaseItem()
