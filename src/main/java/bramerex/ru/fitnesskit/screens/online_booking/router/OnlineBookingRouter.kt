/*
 * Navigates from online booking to the trainers for a service on a date.
 */
package bramerex.ru.fitnesskit.screens.online_booking.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersFragment

class OnlineBookingRouter(private val view: BaseView) {
    /**
     * Goes through the view's fragment navigator, so the trainers screen opens where the booking
     * screen is shown.
     */
    fun openServiceTrainersFragment(service: Service, date: String) =
        view.fragmentNavigator.changeFragment(ApplyForPersonalLessonTrainersFragment.newInstance(service, date))
}
