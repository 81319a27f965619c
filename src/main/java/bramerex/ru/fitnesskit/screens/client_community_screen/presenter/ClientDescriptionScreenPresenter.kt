/*
 * The community profile's actions and data loads; the screen passes the shown client's crmId to
 * each of them.
 */
package bramerex.ru.fitnesskit.screens.client_community_screen.presenter

interface ClientDescriptionScreenPresenter {
    fun getClientLessons(crmId: String)
    fun waveHand(clientId: String)
    fun addToFriendClicked(clientId: String)
    fun removeFriendship(clientId: String)
    fun getClientStatus(crmId: String)
    fun chatClicked(crmId: String)
}
