/*
 * Data-free item standing for the banner block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreBannerBlockItem : BaseItem()
