/*
 * Builds the presenter for the purchased services list from the view's trainerId. Both branches
 * take one interactor, which filters by that id, and a fresh row mapper; they differ only in the
 * presenter class and the storage where the chosen service is written.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.assembler

import bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor.ClientPurchasedServicesInteractor2Impl
import bramerex.ru.fitnesskit.blocks.client_purchased_services2.presenter.ClientPurchasedServicesBlockPresenter2Impl
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.ClientPurchasedTrainerPresenter
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.ClientPurchasedTrainerPresenterImpl
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.mapper.ClientPurchasedTrainerServiceMapper
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedTrainerView
import bramerex.ru.fitnesskit.dataFromKmm.service.ServiceMapper
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage

/** A trainer's list fills the personal lesson form; the list with no trainer fills the online booking. */
class ClientPurchasedTrainerAssembler {
    fun assemble(view: ClientPurchasedTrainerView): ClientPurchasedTrainerPresenter {
        // The interactor is built before the branch because both presenters take the same one.
        val interactor = ClientPurchasedServicesInteractor2Impl(view.trainerId, ServiceMapper())
        // The test is on the raw string: an empty id builds the online booking presenter with
        // OnlineBookingScreenStorage.instance, while any other id, even a blank one, builds the
        // trainer presenter.
        return if (view.trainerId.isEmpty()) {
            ClientPurchasedServicesBlockPresenter2Impl(view, interactor, OnlineBookingScreenStorage.instance, ClientPurchasedTrainerServiceMapper())
        } else {
            ClientPurchasedTrainerPresenterImpl(view, interactor, ApplyForPersonalLessonScreenStorage.getInstance(), ClientPurchasedTrainerServiceMapper())
        }
    }
}
