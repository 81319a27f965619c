/*
 * What the community profile's presenter can tell its screen: lessons, dialogs, the status quote
 * or its absence, and which chat room to open.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData

interface ClientDescriptionScreenView : BaseView {
    fun receivedLessons(lessons: List<TimeTableLessonData>)
    fun showDialog(title: String, desc: String, buttonText: String)
    fun hideStatus()
    fun showStatus(quote: String)
    fun openChatFragment(roomId: String, roomName: String, roomImage: String)
}
