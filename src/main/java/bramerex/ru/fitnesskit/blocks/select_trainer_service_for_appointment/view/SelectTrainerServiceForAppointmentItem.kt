package bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view

import bramerex.ru.fitnesskit.base.BaseItem

/** The personal lesson form's service row: the client's services with the trainer. */
class SelectTrainerServiceForAppointmentItem(val trainerId: String, val title: String) : BaseItem()
