/*
 * Builds a TitlePlusItem titled from a string resource and carrying a checked flag.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item

import android.content.Context
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem

/**
 * isChecked is only stored here; the superclass receives just the title.
 */
class SignedUpTitleItem(val isChecked: Boolean, val context: Context
): TitlePlusItem(
    title = context.getString(R.string.user_signed_up_lessons_item_text))
