/*
 * Loads the services into the view and handles a tap on one.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter

import bramerex.ru.fitnesskit.dataFromKmm.service.Service

interface ClientPurchasedTrainerPresenter {
    fun getServices()
    fun serviceClicked(service: Service)
}
