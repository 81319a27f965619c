/*
 * Contract for loading the client's rentals as an Observable of mapped entity lists.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity
import io.reactivex.Observable

interface UserRentServicesInteractor {
    fun getUserRentServices(): Observable<List<UserRentalServiceEntity>>
}
