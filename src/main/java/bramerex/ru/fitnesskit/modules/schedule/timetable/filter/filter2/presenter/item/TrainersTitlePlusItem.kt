/*
 * Builds a TitlePlusItem whose title reuses an existing string resource, read through the given
 * context at construction.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item

import android.content.Context
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem

class TrainersTitlePlusItem(val context: Context): TitlePlusItem(
    title = context.getString(R.string.trainers_content_description))
