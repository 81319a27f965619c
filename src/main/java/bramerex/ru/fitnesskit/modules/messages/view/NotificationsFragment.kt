package bramerex.ru.fitnesskit.modules.messages.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseFragment

/** The messages screen; opened from a push, it shows that message first. */
class NotificationsFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.messages_title))
        view.findViewById<TextView>(R.id.screen_text).text = listOfNotNull(
            arguments?.getString(FitnessKitApp.NOTIFICATION_TITLE),
            arguments?.getString(FitnessKitApp.NOTIFICATION_BODY)
        ).joinToString("\n")
    }

    companion object {
        fun newInstance(title: String, text: String, time: Long) = NotificationsFragment().apply {
            arguments = Bundle().apply {
                putString(FitnessKitApp.NOTIFICATION_TITLE, title)
                putString(FitnessKitApp.NOTIFICATION_BODY, text)
                putLong(FitnessKitApp.NOTIFICATION_TIME, time)
            }
        }
    }
}
