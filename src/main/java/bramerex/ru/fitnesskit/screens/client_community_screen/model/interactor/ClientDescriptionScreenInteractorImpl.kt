/*
 * Runs the community requests on io threads and shapes their input and output for the presenter.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.model.interactor

import bramerex.ru.fitnesskit.modules.schedule.timetable.model.mapper.TimetableMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ClientDescriptionScreenInteractorImpl : ClientDescriptionScreenInteractor {
    /**
     * A getter, so ServiceFactory is asked for the service on each call instead of it being kept
     * here.
     */
    private val api get() = ServiceFactory.getCommunityApiService()

    /**
     * subscribeOn makes the request run on an io thread when it is subscribed.
     */
    private fun <T> Observable<T>.io() = subscribeOn(Schedulers.io())

    /**
     * The mapping runs on each response, after the request, turning the lesson DTOs into timetable
     * entries.
     */
    override fun requestClientLessons(crmId: String) = api.getLessons(crmId).io().map(TimetableMapper::map)

    override fun waveHand(clientId: String) = api.wave(mapOf(CLIENT_ID to clientId)).io()

    override fun addToFriend(clientId: String) = api.addFriend(mapOf(CLIENT_ID to clientId)).io()

    override fun removeFriendship(clientId: String) = api.removeFriend(clientId).io()

    override fun requestClientStatus(crmId: String) = api.getStatus(crmId).io()

    override fun requestChotRoomId(crmId: String) = api.getChatRoom(crmId)

    private companion object {
        // The only key of the wave and add-friend request bodies.
        const val CLIENT_ID = "clientId"
    }
}
