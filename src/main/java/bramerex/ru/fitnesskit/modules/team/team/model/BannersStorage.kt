package bramerex.ru.fitnesskit.modules.team.team.model

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

/** Banners loaded for the selected club, and the team and services they point at; cleared when the club changes. */
class BannersStorage {
    var teamScreenBannersList: MutableList<BannerData>? = null
    var servicesScreenBannersList: MutableList<BannerData>? = null
    val teamList = mutableListOf<CoachData>()
    val servicesList = mutableListOf<ProductData>()

    /**
     * Banner lists go back to null while the team and service lists are emptied, so readers must
     * handle both null and empty.
     */
    fun clear() {
        teamScreenBannersList = null
        servicesScreenBannersList = null
        teamList.clear()
        servicesList.clear()
    }

    companion object {
        private val instance = BannersStorage()

        /**
         * The one shared instance; its lists outlive any single screen, so code that changes the
         * selected club must call clear() itself.
         */
        fun getInstance() = instance
    }
}
