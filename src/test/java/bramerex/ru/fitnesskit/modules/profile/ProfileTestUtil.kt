/*
 * Shared helpers for the profile tests. launchApp builds BottomNavigationBarActivity and idles.
 * idle advances the main looper 600 ms. top returns the fragment in content_frame. findText
 * searches the view tree depth first for a TextView with exactly the given text. clickRow climbs
 * from that TextView to the nearest ancestor with a click listener, clicks it and idles.
 */
package bramerex.ru.fitnesskit.modules.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun launchApp(): BottomNavigationBarActivity =
    Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get().also { idle() }

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

fun BottomNavigationBarActivity.top() = supportFragmentManager.findFragmentById(R.id.content_frame)

/** The shown view whose text is [text], or null. */
fun View.findText(text: String): TextView? = when {
    // The whole text must match, so a two-line text matches only a string containing the same
    // newline.
    this is TextView && this.text.toString() == text -> this
    // Children are searched in index order and the first match wins, so with duplicate texts the
    // earliest one in the tree is returned.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Clicks the list row that shows [text]. */
fun View.clickRow(text: String) {
    // Fails with "no " followed by the text when nothing matches.
    var view: View = findText(text) ?: error("no $text")
    // The title itself is usually not clickable, so the loop climbs to the row that holds the
    // listener. If no ancestor has one, the walk ends in a failing cast at the top of the
    // hierarchy.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    idle()
}
