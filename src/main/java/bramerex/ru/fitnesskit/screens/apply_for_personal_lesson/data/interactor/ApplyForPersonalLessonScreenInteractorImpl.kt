/*
 * Sends the personal lesson booking built from the shared form storage and the selected club. The
 * request carries the service id, or an empty id when no service is set, and the trainer id. It
 * also carries the date in yyyy-MM-dd form and the stored time, joined by one space.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.interactor

import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.personal_training.model.dto.ApplyForPersonalLessonDto
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.util.format
import io.reactivex.schedulers.Schedulers

/** Books the storage's service with its trainer at its date and time, in the selected club. */
class ApplyForPersonalLessonScreenInteractorImpl(private val storage: ApplyForPersonalLessonScreenStorage) : ApplyForPersonalLessonScreenInteractor {
    /**
     * subscribeOn puts the request on an io thread once subscribed, and the caller chooses where
     * to observe the answer.
     */
    override fun applyForPersonalLesson() = ServiceFactory.getApplyForPersonalLessonTrainersApi()
        .apply(ApplyForPersonalLessonDto(storage.service?.serviceId.orEmpty(), storage.trainerId,
            "${storage.date?.format("yyyy-MM-dd")} ${storage.time}", FkClub.selectedClubId))
        .subscribeOn(Schedulers.io())
}
