package bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view

/** Told the quote the client saved in the profile-status pull-up. */
interface EditProfileStatusCallback {
    /**
     * The quote arrives trimmed of surrounding whitespace and may be empty.
     */
    fun statusChanged(quote: String)
}
