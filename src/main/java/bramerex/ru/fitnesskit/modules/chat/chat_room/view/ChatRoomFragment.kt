package bramerex.ru.fitnesskit.modules.chat.chat_room.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseFragment

/** The chat room a chat push names. */
class ChatRoomFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.chat_title))
        view.findViewById<TextView>(R.id.screen_text).text = arguments?.getString(FitnessKitApp.MESSAGE_ROOM_ID)
    }

    companion object {
        fun newInstance(messageRoomId: String) = ChatRoomFragment().apply {
            arguments = Bundle().apply { putString(FitnessKitApp.MESSAGE_ROOM_ID, messageRoomId) }
        }
    }
}
