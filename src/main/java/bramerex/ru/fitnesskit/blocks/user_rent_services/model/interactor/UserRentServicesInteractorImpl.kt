/*
 * Loads the client's rentals from the rent API and maps the DTO list to entities with the injected
 * mapper.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper.UserRentServiceMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UserRentServicesInteractorImpl(private val mapper: UserRentServiceMapper) : UserRentServicesInteractor {
    /**
     * Subscription happens on Schedulers.io(); nothing here moves results back to the main thread.
     */
    override fun getUserRentServices(): Observable<List<UserRentalServiceEntity>> =
        ServiceFactory.getRentApiService().getUserRentServices().subscribeOn(Schedulers.io())
            .map { mapper.mapListOfUserRentalService(it) }
}
