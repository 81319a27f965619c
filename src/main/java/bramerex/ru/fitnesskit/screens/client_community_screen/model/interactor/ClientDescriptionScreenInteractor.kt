/*
 * The community profile's data calls, each an Observable the presenter subscribes to. Lessons,
 * status and the chat room are asked for by crmId, while the wave and friendship calls take a
 * client id.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.model.interactor

import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.screens.client_community_screen.model.dto.ChatRoomDto
import bramerex.ru.fitnesskit.screens.client_community_screen.model.dto.ClientStatusDto
import io.reactivex.Observable

/** The friendship actions answer "Success" when done. */
interface ClientDescriptionScreenInteractor {
    /**
     * Lessons come already mapped to timetable entries, not as server DTOs.
     */
    fun requestClientLessons(crmId: String): Observable<List<TimeTableLessonData>>
    fun waveHand(clientId: String): Observable<MessageDto>
    fun addToFriend(clientId: String): Observable<MessageDto>
    fun removeFriendship(clientId: String): Observable<MessageDto>
    fun requestClientStatus(crmId: String): Observable<ClientStatusDto>
    /**
     * Gives the room id and the other client's name.
     */
    fun requestChotRoomId(crmId: String): Observable<ChatRoomDto>
}
