package bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity

import java.io.Serializable

/** The coach of a lesson; name is the full name, last name first. */
data class LessonTrainer(val crmId: String?, val name: String?, val imageUrl: String?, val position: String?) : Serializable {
    /**
     * "Smith John Paul" gives "Smith John". Extra spaces are skipped; a null or blank name gives
     * "".
     */
    fun getFirstAndSecondName() = name.orEmpty().split(" ").filter { it.isNotBlank() }.take(2).joinToString(" ")
}
