package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity

/** A free start time ("10:00") and its part of the day: "morning", "day" or "evening". */
data class TrainerAvailableSlotsEntity(val startTime: String, val dayTime: String)
