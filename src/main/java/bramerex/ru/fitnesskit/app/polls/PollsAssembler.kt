/*
 * Builds a poll presenter only for a MainActivity context. Any other context, or null, gives null.
 */
package bramerex.ru.fitnesskit.app.polls

import android.content.Context
import bramerex.ru.fitnesskit.app.MainActivity
import bramerex.ru.fitnesskit.app.polls.presenter.PollsPresenterImpl

class PollsAssembler {
    fun assemble(context: Context?): PollsPresenterImpl? = (context as? MainActivity)?.let { PollsPresenterImpl(it) }
}
