package bramerex.ru.fitnesskit.modules.team.personal_appointment

/**
 * With TIMESTEP 30, the offered starts run 10:00, 10:30, 11:00.
 */
object PersonalAppointmentSettings {
    /** Minutes between the start times offered for a personal lesson. */
    const val TIMESTEP = 30
}
