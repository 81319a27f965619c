package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

/** The client's profile status (quote) row; tapping it edits the quote. */
class ProfileStatusTitleItem(title: String) : IconTitleItem(R.drawable.ic_edit, title)
