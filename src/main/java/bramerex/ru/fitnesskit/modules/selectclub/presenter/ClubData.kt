package bramerex.ru.fitnesskit.modules.selectclub.presenter

import bramerex.ru.fitnesskit.app.club.ClubSettings

/** The club that takes a payment: its name and its public offer. */
class ClubData(val name: String, private val ofertaUrl: String) {
    fun getOfertaUrl() = ofertaUrl

    companion object {
        /** The selected club, as the app's configuration lists it. */
        fun selected() = ClubSettings.get().let { ClubData(it.name ?: "", it.ofertaUrl) }
    }
}
