/*
 * A WorkManager worker that fetches the client's visits synchronously and broadcasts them to
 * VisitClubWidget as an app-widget update. makeVisitsRequest schedules it hourly.
 */
package bramerex.ru.fitnesskit.widgets.visits_widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import java.util.concurrent.TimeUnit

/** Loads the signed-in client's visits and hands them to the visits widget. */
class VisitsWidgetWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Signed out counts as success, so no retry is scheduled.
        if (!User.instance.isAuthenticated) return Result.success()
        return try {
            val visits = ServiceFactory.getClientApiService().getVisits().blockingFirst()
            // An explicit intent, so only VisitClubWidget receives the list, copied into the
            // ArrayList that the extra needs.
            applicationContext.sendBroadcast(Intent(applicationContext, VisitClubWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putParcelableArrayListExtra(VisitClubWidget.VISITS_ARG, ArrayList(visits)))
            Result.success()
        } catch (e: RuntimeException) {
            ErrorHandler().handle(e)
            // Any RuntimeException, blocking network errors included, is logged and the work is
            // retried with WorkManager's backoff.
            Result.retry()
        }
    }

    companion object {
        fun makeVisitsRequest(): PeriodicWorkRequest = PeriodicWorkRequestBuilder<VisitsWidgetWorkManager>(1, TimeUnit.HOURS).build()
    }
}
