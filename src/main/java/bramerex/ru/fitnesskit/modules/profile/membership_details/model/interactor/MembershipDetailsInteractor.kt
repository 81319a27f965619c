/*
 * Wraps the club card endpoints and runs each request on the io scheduler. Answers that arrive as
 * maps are reduced to a single string.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.api.MembershipApi
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity.MembershipDetail
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MembershipDetailsInteractor(private val api: MembershipApi) {
    fun getMembershipDetails(id: String): Observable<MembershipDetail> = api.getDetails(id).subscribeOn(Schedulers.io())

    /** The server's message about the request, or null. */
    fun renew(id: String): Observable<String> = act(id, "renew")

    fun freeze(id: String): Observable<String> = act(id, "freeze")

    fun activate(id: String): Observable<String> = act(id, "activate")

    /**
     * A missing code key gives an empty string, not an error.
     */
    fun getQrCode(id: String): Observable<String> = api.getQrCode(id).subscribeOn(Schedulers.io()).map { it["code"] ?: "" }

    fun cancelRecurrent(id: String): Completable = api.cancelRecurrent(id).subscribeOn(Schedulers.io())

    /**
     * Reads the selected club from the local database on the caller's thread. It is empty when no
     * club is selected.
     */
    fun getClubName(): String = DB.instance.getSelectedClubOrNull()?.club?.name ?: ""

    /**
     * Shared by renew, freeze and activate: the action goes into the URL path. A missing message
     * becomes an empty string, never null.
     */
    private fun act(id: String, action: String) = api.act(id, action).subscribeOn(Schedulers.io()).map { it["message"] ?: "" }
}
