/*
 * The screens the lesson description can open: coach, chat, clients list, sign-in, family
 * enrolment, product categories, a service's description and pre-payment.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.router

import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.product_description.view.OnBuyClickListener
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

/**
 * Each method is one navigation step; LessonDescriptionRouterImpl pushes every screen but sign-in
 * and the service description, which opens in a pull-up.
 */
interface LessonDescriptionRouter {
    fun openCoach(coach: CoachData)
    fun openChat(message: String, crmId: String)
    fun openClientsList(lessonData: TimeTableLessonData, availableSlots: Int, buttonStatus: String?)
    fun openLogin()
    fun openFamilySubscribe(lessonData: TimeTableLessonData, userToken: String)
    fun openCategoryFragment(categoryData: CategoryData, coachId: String, appointmentId: String)
    fun openServiceDescription(serviceId: String, callback: OnBuyClickListener, coachId: String, serviceName: String,
                               serviceDescription: String, appointmentId: String)
    fun openPrePayment(data: PrePaymentData)
}
