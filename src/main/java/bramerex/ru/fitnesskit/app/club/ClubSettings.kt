package bramerex.ru.fitnesskit.app.club

import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.fk_club.FkClub

/** The clubs' own settings, by club id; they come with the clubs in the app's configuration. */
object ClubSettings {
    val clubs: Map<Int, ClubData>
        get() = FkClub.clubs.orEmpty().associateBy { it.id }

    /** The selected club's settings. */
    fun get(): ClubData = clubs[FkClub.selectedClubId] ?: ClubData(FkClub.selectedClubId, null, null)
}
