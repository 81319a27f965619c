/*
 * Turns each navigation request of the lesson screen into a fragment on the view's navigator. Most
 * screens are pushed with changeFragment; the service description opens with showInPullUp and
 * sign-in goes through navigateToLogin. Each screen receives only what its newInstance takes.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.goods.product_description.view.OnBuyClickListener
import bramerex.ru.fitnesskit.modules.goods.product_description.view.ServiceDescriptionFragment
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.FamilySubscribeFragment
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.LessonClientsFragment
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

/**
 * The family members are enrolled in the signed-in client's session, so their screen needs no userToken; the clients
 * list shows the clients and free places, the enrol button staying on the lesson's screen.
 */
class LessonDescriptionRouterImpl(private val view: BaseView) : LessonDescriptionRouter {
    /**
     * Read from the view on every call, so navigation uses whatever navigator the view holds at
     * that moment.
     */
    private val navigator get() = view.fragmentNavigator

    override fun openCoach(coach: CoachData) = navigator.changeFragment(CoachFragment.newInstance(coach))

    /**
     * ChatRoomFragment takes the id first and the message second, the reverse of this method's
     * order.
     */
    override fun openChat(message: String, crmId: String) = navigator.changeFragment(ChatRoomFragment.newInstance(crmId, message))

    override fun openClientsList(lessonData: TimeTableLessonData, availableSlots: Int, buttonStatus: String?) =
        navigator.changeFragment(LessonClientsFragment.newInstance(lessonData, availableSlots))

    /**
     * Sign-in uses the navigator's own route rather than a fragment built here.
     */
    override fun openLogin() = navigator.navigateToLogin()

    override fun openFamilySubscribe(lessonData: TimeTableLessonData, userToken: String) =
        navigator.changeFragment(FamilySubscribeFragment.newInstance(lessonData))

    override fun openCategoryFragment(categoryData: CategoryData, coachId: String, appointmentId: String) =
        navigator.changeFragment(CategoriesFragment.newInstance(categoryData, coachId, appointmentId, isFromGroupLesson = true))

    override fun openServiceDescription(serviceId: String, callback: OnBuyClickListener, coachId: String, serviceName: String,
                                        serviceDescription: String, appointmentId: String) =
        navigator.showInPullUp(ServiceDescriptionFragment.newInstance(serviceName, serviceDescription, callback))

    override fun openPrePayment(data: PrePaymentData) = navigator.changeFragment(PrePaymentFragment2.newInstance(data))
}
