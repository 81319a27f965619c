package bramerex.ru.fitnesskit.app

import android.net.Uri
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment

/**
 * Opens the screen a link names: fitnesskit://messages, fitnesskit://chat?room=ID,
 * fitnesskit://coach?id=ID; a web link opens in the app's browser screen.
 */
class DeepLinkHandler(private val navigator: FragmentNavigator) {
    fun checkUri(uri: Uri) {
        // Schemes are checked before hosts, so an https link to host chat opens in the browser
        // screen. Unknown hosts do nothing.
        when {
            uri.scheme == "http" || uri.scheme == "https" -> navigator.changeFragment(WebViewScreenFragment.newInstance("", uri.toString()))
            uri.host == "messages" -> navigator.navigateToMessages("", "", -1)
            // A link without a room parameter opens the chat with an empty room id.
            uri.host == "chat" -> navigator.openChatRooms(uri.getQueryParameter("room") ?: "")
            uri.host == "coach" -> navigator.changeFragment(CoachFragment.newInstance(uri.getQueryParameter("id") ?: "", false))
        }
    }
}
