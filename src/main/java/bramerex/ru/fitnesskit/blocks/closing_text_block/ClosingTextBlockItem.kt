/*
 * Data-free item standing for the closing text block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.closing_text_block

import bramerex.ru.fitnesskit.base.BaseItem

class ClosingTextBlockItem : BaseItem()
