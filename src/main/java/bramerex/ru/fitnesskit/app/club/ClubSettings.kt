package bramerex.ru.fitnesskit.app.club

import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.fk_club.FkClub

/** The clubs' own settings, by club id; they come with the clubs in the app's configuration. */
object ClubSettings {
    /**
     * Rebuilt from FkClub.clubs on every read; empty with no clubs. A repeated id keeps the last.
     */
    val clubs: Map<Int, ClubData>
        get() = FkClub.clubs.orEmpty().associateBy { it.id }

    private val unlisted = mutableMapOf<Int, ClubData>()

    /** The selected club's settings; a club the configuration doesn't list keeps its own for the run. */
    fun get(): ClubData = clubs[FkClub.selectedClubId] ?: unlisted.getOrPut(FkClub.selectedClubId) { ClubData(FkClub.selectedClubId, null, null) }
}
