/*
 * Shows on the home screen how many club visits fall within the current week, using a visit list
 * that arrives as a parcelable extra on an app widget update broadcast. onReceive stores that list
 * in the instance field and redraws every placed widget of this provider. onUpdate redraws from
 * the same field. initVisitsWidget counts this week's visits and picks the champion layout for
 * four or more. For zero to three visits, initWidgetBackground swaps the background, texts and
 * icons. A tap on any widget opens SplashActivity.
 */
package bramerex.ru.fitnesskit.widgets.visits_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import java.util.Date
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.modules.history.visits.model.dto.HistoryVisitDto
import bramerex.ru.fitnesskit.util.getLastOfWeek
import bramerex.ru.fitnesskit.util.getStartOfWeek

class VisitClubWidget : AppWidgetProvider() {

    /**
     * Stays null until an update intent carries a list. Both redraw paths then do nothing, so a
     * widget keeps its last drawn views instead of showing zeros.
     */
    private var visits: ArrayList<HistoryVisitDto>? = null

    override fun onReceive(context: Context, intent: Intent?) {
        // The ids come from the manager, not from the intent, so a broadcast sent by the app
        // redraws every placed instance without listing ids.
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val ids: IntArray =
            appWidgetManager.getAppWidgetIds(ComponentName(context, VisitClubWidget::class.java))
        if (intent != null && intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // A missing extra leaves any earlier list in place rather than clearing it.
            intent.getParcelableArrayListExtra<HistoryVisitDto>(VISITS_ARG)?.let {
                visits = it
            }
            if (visits != null) {
                for (appWidgetId in ids) {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }
        // The base class dispatches ACTION_APPWIDGET_UPDATE to onUpdate. That path redraws with
        // the same visits field set above; with no list (the system's own update reaches a fresh
        // instance) nothing is redrawn, so the widgets keep their counts.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Without a list there is nothing to count, so this skips drawing rather than showing
        // zero.
        if (visits == null) return
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // A null context falls back to the application context held by FitnessKitApp.
        appWidgetManager.updateAppWidget(
            appWidgetId, initVisitsWidget(
                context ?: FitnessKitApp.appContext, appWidgetId
            )
        )
    }

    private fun initVisitsWidget(context: Context, appWidgetId: Int): RemoteViews {
        val currentDate = Date()
        val currentWeekStart = currentDate.getStartOfWeek()
        val currentWeekEnd = currentDate.getLastOfWeek()
        val intentSplash = Intent(context, SplashActivity::class.java)
        intentSplash.action = VISITS_WIDGET_ACTION

        // Using appWidgetId as the request code gives each placed widget its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and FLAG_IMMUTABLE stops
        // receivers from changing the intent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intentSplash,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The range check is inclusive of both week bounds. A visit with a null date counts as
        // outside the week, and a null list gives 0. Example: visits on two days of this week plus
        // one from last week give 2.
        val visitsCount = visits?.count {
            it.date?.let { date -> date in currentWeekStart..currentWeekEnd } ?: false
        } ?: 0

        // Example: 5 visits this week choose the champion layout. The when below then matches no
        // range and leaves that layout as inflated.
        val rv: RemoteViews = if(visitsCount >= CHAMPION_WIDGET_MIN_COUNT){
            RemoteViews(context.packageName, R.layout.visit_club_widget_champion)
        } else{
            RemoteViews(context.packageName, R.layout.visit_club_widget)
        }

        when (visitsCount) {
            in NO_VISITS..THREE_VISITS -> initWidgetBackground(rv, visitsCount, context)

            else -> {}
        }
        // This total is the size of the whole list, not the weekly count. Three visits this week
        // out of ten overall show "10" here.
        rv.setTextViewText(R.id.all_visits_count_tv, (visits?.size ?: 0).toString())
        // The same intent serves as the click template for collection items under the root and as
        // the direct click of the root itself.
        rv.setPendingIntentTemplate(R.id.visit_club_widget_root, pendingIntent)
        rv.setOnClickPendingIntent(R.id.visit_club_widget_root, pendingIntent)
        return rv
    }

    /**
     * All four backgrounds are hidden before one is shown, so exactly one is visible whatever the
     * layout defaults are.
     */
    private fun initWidgetBackground(rv: RemoteViews, visitsCount: Int, context: Context) {
        rv.setViewVisibility(R.id.background_low, View.GONE)
        rv.setViewVisibility(R.id.background_one_visit, View.GONE)
        rv.setViewVisibility(R.id.background_two_visits, View.GONE)
        rv.setViewVisibility(R.id.background_three_visits, View.GONE)

        when (visitsCount) {
            NO_VISITS -> {
                rv.setViewVisibility(R.id.background_low, View.VISIBLE)
                rv.setTextViewText(
                    R.id.center_text,
                    context.getString(R.string.no_visits_in_a_week_text)
                )
                rv.setTextViewText(
                    R.id.goal_additional_tv,
                    context.getString(R.string.goal_additional_low_text)
                )
                rv.setTextColor(
                    R.id.center_text,
                    context.resources
                        .getColor(R.color.visits_widget_center_orange_color)
                )
                // Only the zero case shows energy_ic and hides energy_light. Counts one to three
                // reverse this through hideNoVisit.
                rv.setViewVisibility(R.id.energy_ic, View.VISIBLE)
                rv.setViewVisibility(R.id.energy_light, View.GONE)
            }
            ONE_VISIT -> {
                rv.setViewVisibility(R.id.background_one_visit, View.VISIBLE)
                rv.setTextViewText(
                    R.id.center_text,
                    context.getString(R.string.one_visit_in_a_week_text)
                )
                rv.setTextViewText(
                    R.id.goal_additional_tv,
                    context.getString(R.string.goal_additional_one_visit_text)
                )

                rv.setTextColor(
                    R.id.center_text,
                    context.resources
                        .getColor(R.color.visits_widget_center_orange_color)
                )
                hideNoVisit(rv)
            }
            TWO_VISITS -> {
                rv.setViewVisibility(R.id.background_two_visits, View.VISIBLE)
                rv.setTextViewText(
                    R.id.center_text,
                    context.getString(R.string.two_visits_in_a_week_text)
                )
                rv.setTextViewText(
                    R.id.goal_additional_tv,
                    context.getString(R.string.goal_additional_two_visits_text)
                )
                rv.setTextColor(
                    R.id.center_text,
                    context.resources
                        .getColor(R.color.visits_widget_center_orange_color)
                )
                hideNoVisit(rv)
            }
            THREE_VISITS -> {
                rv.setViewVisibility(R.id.background_three_visits, View.VISIBLE)
                rv.setTextViewText(
                    R.id.center_text,
                    context.getString(R.string.three_visits_in_a_week_text)
                )
                rv.setTextViewText(
                    R.id.goal_additional_tv,
                    context.getString(R.string.goal_additional_three_visits_text)
                )
                // Three visits switch the centre text to white, while zero to two use the orange
                // colour.
                rv.setTextColor(
                    R.id.center_text,
                    context.resources
                        .getColor(R.color.white)
                )
                hideNoVisit(rv)
            }
        }
    }

    private fun hideNoVisit(rv: RemoteViews) {
        rv.setViewVisibility(R.id.energy_ic, View.GONE)
        rv.setViewVisibility(R.id.energy_light, View.VISIBLE)
    }

    companion object {
        /**
         * Public extra key under which senders put the ArrayList of HistoryVisitDto read in
         * onReceive.
         */
        const val VISITS_ARG = "VISITS_ARG"
        /**
         * Set as the action on the splash intent, which marks launches that come from this widget.
         */
        private const val VISITS_WIDGET_ACTION = "android.intent.action.VISITS_ACTION"
        private const val NO_VISITS = 0
        private const val ONE_VISIT = 1
        private const val TWO_VISITS = 2
        private const val THREE_VISITS = 3
        /**
         * First weekly count that gets the champion layout. It sits just above THREE_VISITS, so
         * the ranges 0..3 and 4 and up leave no gap.
         */
        private const val CHAMPION_WIDGET_MIN_COUNT = 4
    }
}
