package bramerex.ru.fitnesskit.blocks.client_purchased_services2.presenter

import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.ClientPurchasedTrainerPresenter

/** The same list as a trainer's, of all the client's services, for the online booking. */
interface ClientPurchasedServicesBlockPresenter2 : ClientPurchasedTrainerPresenter
