/*
 * Loads a day's lessons and builds the room and trainer choices from them, adding the choices
 * already ticked in ScheduleFilterStorage. It sends the view one heading per group with a ticked
 * flag per choice. The view reports a tick only as a heading and an index, so the presenter keeps
 * the lists it last showed and choiceTicked maps the index back into them. requestLessons
 * therefore has to answer before a tick can be resolved.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter

import android.content.Context
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.ScheduleFilterStorage
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item.PlacesTitlePlusItem
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item.SignedUpTitleItem
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item.TrainersTitlePlusItem
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.view.ScheduleFilterView
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.LessonTrainer
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.interactor.ScheduleInteractor
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem
import bramerex.ru.fitnesskit.user.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

/** Offers the rooms and trainers of the schedule's lessons, with those ticked before, and keeps what is ticked. */
class ScheduleFilterPresenterImpl(view: ScheduleFilterView, private val interactor: ScheduleInteractor, private val context: Context) :
    BasePresenter2<ScheduleFilterView>(view), ScheduleFilterPresenter {
    /**
     * Same order as the choices shown, so an index from the view picks the same room.
     */
    private var places = listOf<String>()
    private var trainers = listOf<LessonTrainer>()

    override fun requestLessons(date: Date, serviceId: String?) {
        interactor.getLessons(date, serviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { lessons ->
                    places = (ScheduleFilterStorage.places + lessons.map { it.place }.filter { it.isNotEmpty() }).toList()
                    trainers = (ScheduleFilterStorage.trainers + lessons.mapNotNull { it.trainer }).distinctBy { it.crmId }
                    view?.showHeading(PlacesTitlePlusItem(context), places, places.map { it in ScheduleFilterStorage.places })
                    view?.showHeading(TrainersTitlePlusItem(context), trainers.map { it.getFirstAndSecondName() },
                        trainers.map { it in ScheduleFilterStorage.trainers })
                    view?.showSignedUp(SignedUpTitleItem(ScheduleFilterStorage.signedUp, context), User.instance.isAuthenticated)
                },
                onError = {
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                })
    }

    override fun choiceTicked(item: TitlePlusItem, index: Int, checked: Boolean) {
        // Any other heading type is ignored.
        when (item) {
            is PlacesTitlePlusItem -> ScheduleFilterStorage.places.tick(places[index], checked)
            is TrainersTitlePlusItem -> ScheduleFilterStorage.trainers.tick(trainers[index], checked)
        }
    }

    /** Signed out, ticking offers sign-in instead. */
    override fun signedUpClicked(checked: Boolean) {
        // Going to sign-in leaves the stored flag unchanged.
        if (checked && !User.instance.isAuthenticated) view?.fragmentNavigator?.navigateToLogin()
        else ScheduleFilterStorage.signedUp = checked
    }

    override fun clearClicked() {
        // Resets rooms, trainers and the signed-up flag together, then leaves the screen.
        ScheduleFilterStorage.clear()
        view?.back()
    }

    /**
     * Adds or removes one choice; the set makes a repeated tick or untick harmless.
     */
    private fun <T> MutableSet<T>.tick(choice: T, checked: Boolean) {
        if (checked) add(choice) else remove(choice)
    }
}
