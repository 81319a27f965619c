/*
 * Holds fixed event-name strings. OPEN_SCREEN and DEPOSIT_PAYMENT_SUCCESS end in a colon and a
 * space, so text appended after them reads as that event's detail.
 */
package bramerex.ru.fitnesskit.app.analytics

object MetricaEvent {
    const val OPEN_SCREEN = "Открыт экран: "
    const val RATE_APP = "Оценка приложения"
    const val SHARE_NOTIFICATION = "Поделиться уведомлением"
    const val DEPOSIT_PAYMENT_SUCCESS = "Оплата с лицевого счёта: "
    const val USER_APPLIED_ON_GROUP_LESSON = "Запись на групповое занятие"
    const val SHARE_IN_SOCIALS = "Поделиться занятием"
    const val USER_APPLIED_ON_PERSONAL_LESSON = "Запись на персональную тренировку"
}
