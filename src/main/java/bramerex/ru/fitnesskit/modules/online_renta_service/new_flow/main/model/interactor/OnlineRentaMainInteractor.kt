/*
 * Declares loading the rentable rooms as an observable list.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.interactor

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import io.reactivex.Observable

interface OnlineRentaMainInteractor {
    fun getRooms(): Observable<List<RentaRoom>>
}
