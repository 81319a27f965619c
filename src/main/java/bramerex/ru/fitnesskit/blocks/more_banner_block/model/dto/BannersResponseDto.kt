/*
 * Wrapper for the banner list; the interactor reads a null list as empty.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto

data class BannersResponseDto(val banners: List<BannersDto>?)
