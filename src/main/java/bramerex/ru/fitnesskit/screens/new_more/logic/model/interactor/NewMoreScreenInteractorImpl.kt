/*
 * Requests the full profile from the client API; subscribeOn puts the request on an io thread, and
 * the subscriber chooses where to observe it.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.model.interactor

import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NewMoreScreenInteractorImpl : NewMoreScreenInteractor {
    override fun getFullProfileData(): Observable<AccountData> =
        ServiceFactory.getClientApiService().getFullProfile().subscribeOn(Schedulers.io())
}
