/*
 * Supplies the client's purchased services as an Observable of Service lists.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor

import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import io.reactivex.Observable

interface ClientPurchasedServicesInteractor2 {
    fun getServices(): Observable<List<Service>>
}
