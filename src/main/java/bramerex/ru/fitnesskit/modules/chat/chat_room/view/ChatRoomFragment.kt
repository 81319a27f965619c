package bramerex.ru.fitnesskit.modules.chat.chat_room.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseFragment

/** A chat room: the one a push names, or one opened from a lesson or a client's profile. */
class ChatRoomFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.chat_title))
        // Room id and text go one per line. An empty text, or a key missing from the arguments,
        // adds no line, so a room opened without text shows only its id.
        view.findViewById<TextView>(R.id.screen_text).text =
            listOfNotNull(arguments?.getString(FitnessKitApp.MESSAGE_ROOM_ID), arguments?.getString(TEXT)).filter { it.isNotEmpty() }.joinToString("\n")
    }

    companion object {
        private const val TEXT = "TEXT"

        /** text: what the room is opened with, such as a message to send or the interlocutor's name. */
        fun newInstance(messageRoomId: String, text: String = "") = ChatRoomFragment().apply {
            arguments = Bundle().apply {
                putString(FitnessKitApp.MESSAGE_ROOM_ID, messageRoomId)
                putString(TEXT, text)
            }
        }
    }
}
