/*
 * Holds process-wide session and club state: the user with their token cookie, loaded clubs,
 * selected club, currency, language and backend domain. Assigning selectedClubId clears
 * BannersStorage, and isClubChanged compares it with previousClubId.
 */
package bramerex.ru.fitnesskit.fk_club

import bramerex.ru.fitnesskit.app.app_data_parse.ApplicationSettingsParser
import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.util.getSavedLanguage

object FkClub {

    var currentUser: User? = null

    var clubs: List<ClubData>? = null
    var isUserChanged = false

    var selectedClubId = 1
        set(value) {
            field = value
            // Runs on every assignment, even when the id is unchanged.
            BannersStorage.getInstance().clear()
        }

    var CURRENCY_SYMBOL = "₽"

    var previousClubId = 0

    lateinit var settingsParser: ApplicationSettingsParser

    /**
     * Evaluated once, on first access to the object, and falls back to "ru".
     */
    var appLanguage = getSavedLanguage() ?: "ru"


    // Stores the backend host without the scheme and surrounding slashes
    fun initialize(backendUrl: String) {
        FKSettings.BACKEND_DOMAIN = backendUrl
            .replace("https://", "")
            .replace("http://", "")
            .trim('/')
    }

    fun setTokenCookie(cookie: String) {

        val currentUser = currentUser
        // The first cookie creates the user. Later cookies update it and set isUserChanged.
        if (currentUser == null) {
            this.currentUser = User(cookie)

        } else {
            currentUser.authTokenCookie = cookie
            isUserChanged = true
        }

    }

    /**
     * Reports each switch once: previous 0 and selected 1 returns true and stores 1, so the next
     * call returns false until the selection changes.
     */
    fun isClubChanged(): Boolean {

        if (previousClubId == selectedClubId)
            return false

        previousClubId = selectedClubId

        return true
    }

}
