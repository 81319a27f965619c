/*
 * A memberless BaseItem subclass; only the type itself is declared.
 */
package bramerex.ru.fitnesskit.blocks.qr_code_block

import bramerex.ru.fitnesskit.base.BaseItem

class QRCodeBlockItem : BaseItem()
