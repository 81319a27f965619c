/*
 * Shows one community client from the ClientDto stored in its arguments and wires its buttons to
 * the presenter. initViews fills the name and avatar and sets the click handlers. requestData asks
 * the presenter for the status and the lessons, which come back through receivedLessons,
 * showStatus or hideStatus. Each action passes the client's crmId, which is empty when the dto has
 * none. Lesson rows and the chat button open their screens through the fragment navigator.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto
import bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.LessonDescriptionFragment2
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.modules.schedule.timetable.view.addRow
import bramerex.ru.fitnesskit.screens.client_community_screen.model.interactor.ClientDescriptionScreenInteractorImpl
import bramerex.ru.fitnesskit.screens.client_community_screen.presenter.ClientDescriptionScreenPresenter
import bramerex.ru.fitnesskit.screens.client_community_screen.presenter.ClientDescriptionScreenPresenterImpl
import bramerex.ru.fitnesskit.util.MonthNameAndDateFormatter
import bramerex.ru.fitnesskit.util.setImageFromUrl

/** A club client's community profile: status, lessons of the week, a wave, friendship and the chat. */
class ClientDescriptionScreen : BaseFragment<ClientDescriptionScreenPresenter>(), ClientDescriptionScreenView {
    /**
     * Read from the arguments on each access; newInstance must have stored the dto, or the cast
     * fails.
     */
    private val client get() = requireArguments().getSerializable(CLIENT) as ClientDto
    private val crmId get() = client.crmId ?: ""

    override fun getLayoutResource() = R.layout.client_description_screen

    override fun initPresenter() {
        presenter = ClientDescriptionScreenPresenterImpl(this, ClientDescriptionScreenInteractorImpl())
    }

    override fun initViews(view: View) {
        // Null parts are dropped, so a client with only a name gets that name with no trailing
        // space.
        val name = listOfNotNull(client.name, client.lastName).joinToString(" ")
        setToolbarTitle(name)
        showToolbarBackButton(true)
        view.findViewById<TextView>(R.id.clientName).text = name
        // An empty url is passed when the dto has no image.
        view.findViewById<ImageView>(R.id.clientAvatar).setImageFromUrl(client.image ?: "")
        view.findViewById<View>(R.id.clientWave).setOnClickListener { presenter.waveHand(crmId) }
        view.findViewById<View>(R.id.clientAddFriend).setOnClickListener { presenter.addToFriendClicked(crmId) }
        view.findViewById<View>(R.id.clientRemoveFriend).setOnClickListener { presenter.removeFriendship(crmId) }
        view.findViewById<View>(R.id.clientChat).setOnClickListener { presenter.chatClicked(crmId) }
    }

    /**
     * Status and lessons are requested independently, so either may arrive first.
     */
    override fun requestData() {
        presenter.getClientStatus(crmId)
        presenter.getClientLessons(crmId)
    }

    override fun receivedLessons(lessons: List<TimeTableLessonData>) {
        requireView().findViewById<LinearLayout>(R.id.clientLessons).apply {
            // Old rows are removed first, so a second load replaces the list instead of appending
            // to it.
            removeAllViews()
            // Each row reads as the formatted month and day, a comma, the start time, two spaces
            // and the lesson name; tapping it opens that lesson's description.
            lessons.forEach { lesson ->
                addRow("${MonthNameAndDateFormatter.format(lesson.date)}, ${lesson.startTime}  ${lesson.name}") {
                    fragmentNavigator.changeFragment(LessonDescriptionFragment2.newInstance(lesson))
                }
            }
        }
    }

    /**
     * Fills the base dialog with an empty second text and a null callback.
     */
    override fun showDialog(title: String, desc: String, buttonText: String) = showDialog(title, desc, buttonText, "", null)

    override fun hideStatus() {
        // GONE also frees the status's space in the layout.
        requireView().findViewById<View>(R.id.clientStatus).visibility = View.GONE
    }

    override fun showStatus(quote: String) {
        requireView().findViewById<TextView>(R.id.clientStatus).apply {
            text = quote
            visibility = View.VISIBLE
        }
    }

    /** The room opens with the other client's name. */
    override fun openChatFragment(roomId: String, roomName: String, roomImage: String) =
        fragmentNavigator.changeFragment(ChatRoomFragment.newInstance(roomId, roomName))

    companion object {
        private const val CLIENT = "CLIENT"

        // The dto goes in as a Serializable argument, so it is kept with the fragment's arguments
        // and read back by the client property.
        fun newInstance(client: ClientDto) = ClientDescriptionScreen().apply {
            arguments = Bundle().apply { putSerializable(CLIENT, client) }
        }
    }
}
