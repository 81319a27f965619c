/*
 * Network calls go through ServiceFactory and subscribe on the IO scheduler, leaving observeOn to
 * the caller. Club state comes from the local database and FkClub.
 */
package bramerex.ru.fitnesskit.app.splash.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.schedulers.Schedulers

class SplashInteractorImpl : SplashInteractor {
    override fun checkVersion() = ServiceFactory.getAppApiService().getVersion()
        .subscribeOn(Schedulers.io())
        .map { it.version ?: "" }

    override fun getNewConfig() = ServiceFactory.getAppApiService().getConfig().subscribeOn(Schedulers.io())

    /**
     * True only if a selected-club record exists and it holds a club.
     */
    override fun isClubSelected() = DB.instance.getSelectedClubOrNull()?.club != null

    /**
     * When FkClub has no club list yet, the count is 0.
     */
    override fun getClubsCount() = FkClub.clubs?.size ?: 0

    override fun getFullClientProfile() = ServiceFactory.getClientApiService().getFullProfile().subscribeOn(Schedulers.io())
}
