/*
 * Turns banner DTOs into BannerData, one at a time or as a list.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto.BannersDto
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData

interface BannerMapper {
    fun mapBanners(from: List<BannersDto>): List<BannerData>
    fun map(from: BannersDto): BannerData
}
