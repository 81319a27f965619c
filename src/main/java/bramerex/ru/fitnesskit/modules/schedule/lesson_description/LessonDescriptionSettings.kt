package bramerex.ru.fitnesskit.modules.schedule.lesson_description

/** The enrol button's labels, by which the lesson screen also tells its states apart. */
object LessonDescriptionSettings {
    const val NO_SLOTS_AVAILABLE = "Мест нет"
    const val ENROLL_LESSON = "Записаться"
    const val ENROLL_LESSON_IF_MULTIACCOUNT = "Записать участника"
    const val LESSON_FINISHED = "Занятие завершено"
    const val NO_APPOINTMENT = "Запись закрыта"
    const val NO_ENTRY = "Вход без записи"
    /**
     * This is an errorCode, not a label. In LessonAvailable, 0 stands for no code from the server.
     */
    const val LESSONS_FINISHED_ERROR_CODE = 1
}
