/*
 * Declares a BaseItem subtype that carries no data of its own.
 */
package bramerex.ru.fitnesskit.blocks.more_upper_header.view

import bramerex.ru.fitnesskit.base.BaseItem

class MoreUpperHeaderItem : BaseItem()
