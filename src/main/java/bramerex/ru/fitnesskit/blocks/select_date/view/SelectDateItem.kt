package bramerex.ru.fitnesskit.blocks.select_date.view

import bramerex.ru.fitnesskit.base.BaseItem
import java.time.LocalDateTime

/** The date row of a booking form: the online booking's (ONLINE_BOOKING_SCREEN) or the personal lesson's; no day before date. */
class SelectDateItem(val sourceFragment: String = "", val date: LocalDateTime) : BaseItem() {
    /**
     * sourceFragment is compared with this. Any other value picks the personal lesson's storage.
     */
    companion object {
        const val ONLINE_BOOKING_SCREEN = "ONLINE_BOOKING_SCREEN"
    }
}
