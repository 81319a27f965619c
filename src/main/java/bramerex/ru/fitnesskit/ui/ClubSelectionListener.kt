package bramerex.ru.fitnesskit.ui

interface ClubSelectionListener {
    /**
     * Called when the club selection control is tapped.
     */
    fun onClubSelectionClicked()
}
