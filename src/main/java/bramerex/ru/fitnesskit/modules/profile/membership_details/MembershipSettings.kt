package bramerex.ru.fitnesskit.modules.profile.membership_details

/** The club's own name for club cards; empty keeps the app's. */
object MembershipSettings {
    /**
     * A mutable global; set it before club card screens read it.
     */
    var TITLE = ""
}
