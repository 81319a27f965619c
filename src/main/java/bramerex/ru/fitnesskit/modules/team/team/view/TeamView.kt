/*
 * Lists the callbacks that fill the team screen: list rows, the coach list, and one of three
 * banner states: one banner, several as slides, or none.
 */
package bramerex.ru.fitnesskit.modules.team.team.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import com.denzcoskun.imageslider.models.SlideModel

interface TeamView : BaseView {
    fun showEmployees(items: List<Any>)
    fun saveCoaches(coaches: List<CoachData>)
    fun bannerReceived(banner: BannerData)
    fun bannersReceived(slides: ArrayList<SlideModel>)
    fun bannersEmpty()
}
