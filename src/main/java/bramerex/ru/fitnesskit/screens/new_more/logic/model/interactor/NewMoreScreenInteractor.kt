/*
 * Loads the signed-in client's full profile for the More screen.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.model.interactor

import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import io.reactivex.Observable

interface NewMoreScreenInteractor {
    fun getFullProfileData(): Observable<AccountData>
}
