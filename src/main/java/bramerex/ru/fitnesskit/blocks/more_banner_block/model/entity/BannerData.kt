/*
 * A banner with no nullable fields, as BannerMapper produces it from BannersDto.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity

data class BannerData(
    val id: Int,
    val club: String,
    val name: String,
    val redirectUrl: String,
    val bannerUrl: String,
    val trainerId: String,
    val serviceId: String,
    val screenId: Int
)
