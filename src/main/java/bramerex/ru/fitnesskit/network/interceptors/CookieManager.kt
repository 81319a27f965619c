/*
 * Keeps session cookies as string sets in app-private SharedPreferences: one file holds the
 * current set and another holds a reserve copy. save writes the current set and passes each entry
 * containing "token=" to FkClub, so load, saveToken and the reserve restore keep FkClub matching
 * storage. loadToken, isTokenEmpty and isMainUser all read through load, which may swap in the
 * reserve first.
 */
package bramerex.ru.fitnesskit.network.interceptors

import android.content.Context
import android.content.SharedPreferences
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.user.User

class CookieManager(private val context: Context) {
    private fun getRandomString(length: Int = 8): String {
        val allowedChars = ('A'..'Z') + ('a'..'z')
        return (1..length)
            .map { allowedChars.random() }
            .joinToString("")
    }

    fun saveReserveToken() {
        val prefs: SharedPreferences =
            context.getSharedPreferences(RESERVE_TOKEN_NAME, Context.MODE_PRIVATE)
        // Copies the current cookie set, as stored at this moment, into the reserve file; an empty
        // set is written if nothing is stored.
        prefs.edit().putStringSet(RESERVE_COOKIE_ARG, getToken()).apply()
    }

    fun loadReserveToken(): Set<String> {
        val prefs: SharedPreferences =
            context.getSharedPreferences(RESERVE_TOKEN_NAME, Context.MODE_PRIVATE)
        return prefs.getStringSet(RESERVE_COOKIE_ARG, HashSet<String>()) ?: setOf()
    }

    private fun getToken(): Set<String> {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return prefs.getStringSet(COOKIE_ARG, HashSet<String>()) ?: setOf()
    }

    /**
     * For an authenticated user, an entry that is exactly "token=" marks an emptied token, so the
     * reserve set replaces it both in storage and in the returned value; otherwise the current set
     * comes back unchanged.
     */
    fun load(): Set<String> {
        var token = getToken()
        if(User.getInstance().isAuthenticated) {
            token.forEach {
                if (it == "token=") {
                    token = loadReserveToken()
                    save(token)
                }
            }
        }
        return token
    }

    fun isMainUser(): Boolean {
        // If the current token string is empty, contains("") is true, so this returns true even
        // when no token is stored.
        val main = loadReserveToken().firstOrNull { it.contains("token=", true) } ?: ""
        return main.contains(loadToken())
    }

    fun isTokenEmpty(): Boolean {
        val token = loadToken()
        if (token == "token=\"\"; Path=/; SameSite=None; Secure") return true
        // strip cookie attributes and check whether any token value is left
        val value = token
            .replace("token=", "")
            .replace("; Path=/", "")
            .replace("; SameSite=None; Secure", "")
            .replace("token=;", "")
            .replace("Path=/;", "")
            .replace("SameSite=None;", "")
            .replace("Secure", "")
            .trim()
        // For example "token=; Path=/; SameSite=None; Secure" reduces to an empty string, while
        // "token=abc; Path=/" leaves "abc" and counts as non-empty.
        return value.isEmpty()
    }

    fun loadToken(): String {
        return load().find { it.contains("token=", true) } ?: ""
    }
    fun save(cookies: Set<String>){
        val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        prefs.edit().putStringSet(COOKIE_ARG, cookies).apply()
        cookies.forEach {
            if(it.contains("token=")){
                FkClub.setTokenCookie(it)
            }
        }
    }

    /**
     * A bare value such as "abc" is stored as "token=abc", and the whole current set is replaced
     * by this single entry, dropping any other cookies; a bare "token=" is ignored.
     */
    fun saveToken(token: String) {
        if(token == "token=") return
        val tokens = HashSet<String>()
        if (token.contains("token=", true)) {
            tokens.add(token)
        } else {
            tokens.add("token=$token")
        }
        save(tokens)
    }

    /**
     * Removes both the current and the reserve sets; FkClub is not told here.
     */
    fun clear() {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        prefs.edit().apply {
            remove(COOKIE_ARG)
        }.apply()
        val reserve: SharedPreferences =
            context.getSharedPreferences(RESERVE_TOKEN_NAME, Context.MODE_PRIVATE)
        reserve.edit().apply {
            remove(RESERVE_COOKIE_ARG)
        }.apply()
    }


    companion object {
        const val COOKIE_ARG = "COOKIE_ARG"
        const val RESERVE_COOKIE_ARG = "COOKIE_ARG"
        const val PREFERENCES_NAME = "coockie"
        const val RESERVE_TOKEN_NAME = "reserve_token_name"
    }
}
