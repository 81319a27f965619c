/*
 * Builds a TitlePlusItem for the schedule filter, reading its title from a string resource through
 * the given context when the item is created.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item

import android.content.Context
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem

class PlacesTitlePlusItem(val context: Context): TitlePlusItem(
    title = context.getString(R.string.schedule_filter_place_item_text))
