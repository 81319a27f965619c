/*
 * Data-free item standing for the busy times picker in a block list.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker

import bramerex.ru.fitnesskit.base.BaseItem

class BusyTimesPickerItem : BaseItem()
