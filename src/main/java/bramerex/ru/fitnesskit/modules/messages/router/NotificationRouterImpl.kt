/*
 * Carries out notification routing through the given view's fragment navigator. A type is passed
 * straight on to navigate, and the other calls replace the current fragment with a newly built
 * screen.
 */
package bramerex.ru.fitnesskit.modules.messages.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment

class NotificationRouterImpl(private val view: BaseView) : NotificationRouter {
    override fun navigateTo(type: Int) = view.fragmentNavigator.navigate(type)

    override fun openNotificationDescription(notification: Notification) =
        view.fragmentNavigator.changeFragment(NotificationDescriptionFragment.newInstance(notification))

    /**
     * Opens the coach screen for this trainer id, with the second argument of newInstance set to
     * true.
     */
    override fun openRateTrainer(trainerId: String) = view.fragmentNavigator.changeFragment(CoachFragment.newInstance(trainerId, true))
}
