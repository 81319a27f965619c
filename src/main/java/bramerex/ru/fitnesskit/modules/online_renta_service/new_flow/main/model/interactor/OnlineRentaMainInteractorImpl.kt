/*
 * Fetches the rooms of the club selected in the database from the rent API, subscribing on the IO
 * scheduler; observing is left to the caller.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class OnlineRentaMainInteractorImpl : OnlineRentaMainInteractor {
    override fun getRooms(): Observable<List<RentaRoom>> =
        ServiceFactory.getRentApiService().getRooms(DB.instance.selectedClub.club.id).subscribeOn(Schedulers.io())
}
