package bramerex.ru.fitnesskit.modules.team.team.model

/** Banners loaded for the selected club; cleared when the club changes. */
class BannersStorage {
    var teamScreenBannersList: MutableList<Any>? = null

    fun clear() {
        teamScreenBannersList = null
    }

    companion object {
        private val instance = BannersStorage()

        fun getInstance() = instance
    }
}
