/*
 * View for the banner block: an older single banner, a default banner, a slider of club banners,
 * and the places a banner can open, a trainer, a service pull-up or a screen by id.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import com.denzcoskun.imageslider.models.SlideModel

interface MoreBannerBlockView : BaseView {
    fun showBannerOld(banner: BannerData)
    fun showDefaultBanner()
    fun showClubBanners(banners: List<SlideModel>)
    fun openTrainerScreen(trainer: CoachData)
    fun openServicePullup(service: ProductData)
    fun openScreen(screenId: Int)
}
