/*
 * Fetches a day's lessons from the schedule API, sending the date in the JSON date format and a
 * service id that may be null. The request and the mapping to timetable lessons run on the IO
 * scheduler. Results arrive on the main thread, so subscribers may touch views directly.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.model.interactor

import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.mapper.TimetableMapper
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.util.DateFormatterJson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class ScheduleInteractor {
    /** The selected club's lessons on the date; with a service id, only that service's. */
    fun getLessons(date: Date, serviceId: String?): Observable<List<TimeTableLessonData>> =
        ServiceFactory.getScheduleApiService().getLessons(DateFormatterJson.format(date), serviceId)
            .subscribeOn(Schedulers.io())
            .map(TimetableMapper::map)
            .observeOn(AndroidSchedulers.mainThread())
}
