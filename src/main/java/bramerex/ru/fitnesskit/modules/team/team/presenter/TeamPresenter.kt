/*
 * Lists what the team screen asks of its presenter: load coaches by department, load banners, and
 * handle taps on coaches, banners, chat and FAQ.
 */
package bramerex.ru.fitnesskit.modules.team.team.presenter

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData

interface TeamPresenter {
    fun requestCoaches(department: String)
    fun employeeClicked(item: CoachData)
    fun getMapperInstance(): TeamUIMapper
    fun openChat()
    fun openFaq()
    fun getBanners()
    fun bannerClicked(banner: BannerData)
    fun bannerClicked(position: Int)
}
