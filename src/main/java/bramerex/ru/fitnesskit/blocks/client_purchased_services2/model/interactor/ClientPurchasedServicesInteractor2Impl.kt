package bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor

import bramerex.ru.fitnesskit.dataFromKmm.service.ServiceMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.schedulers.Schedulers

/** The client's purchased services; with a trainer id, only those the trainer gives. */
class ClientPurchasedServicesInteractor2Impl(private val trainerId: String, private val mapper: ServiceMapper) : ClientPurchasedServicesInteractor2 {
    /**
     * An empty trainer id is sent as null, which means no trainer filter; the request and the
     * mapping run on io.
     */
    override fun getServices() = ServiceFactory.getApplyForPersonalLessonTrainersApi().getClientServices(trainerId.ifEmpty { null })
        .subscribeOn(Schedulers.io())
        .map { mapper.mapList(it) }
}
