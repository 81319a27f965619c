package bramerex.ru.fitnesskit.app.analytics

object MetricaEvent {
    const val OPEN_SCREEN = "Открыт экран: "
    const val RATE_APP = "Оценка приложения"
    const val SHARE_NOTIFICATION = "Поделиться уведомлением"
    const val USER_APPLIED_ON_PERSONAL_LESSON = "Запись на персональную тренировку"
}
