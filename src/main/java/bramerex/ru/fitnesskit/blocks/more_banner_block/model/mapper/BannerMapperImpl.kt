/*
 * Turns banner DTOs into BannerData. It keeps only those whose banner URL is non-null and not
 * blank after trimming, and fills each missing field with 0 or an empty string.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto.BannersDto
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData

class BannerMapperImpl: BannerMapper {
    override fun mapBanners(from: List<BannersDto>): List<BannerData> {
        return from
                .filter { it.bannerUrl?.trim().isNullOrEmpty().not()}
                 .map { map(it) }
    }

    override fun map(from: BannersDto): BannerData {
        return BannerData(
                id = from.id ?: 0,
                club = from.club ?: "",
                name = from.name ?: "",
                redirectUrl = from.redirectUrl ?: "",
                bannerUrl = from.bannerUrl ?: "",
                trainerId = from.trainerId ?: "",
                serviceId = from.serviceId ?: "",
                screenId = try {
                    // If converting screenId throws, the catch yields 0, the same value a null
                    // screenId gets.
                    from.screenId?.toInt() ?: 0
                } catch (e: Exception){
                    0
                }
        )
    }
}
