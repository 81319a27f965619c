/*
 * Holds an auth token cookie string that can be replaced.
 */
package bramerex.ru.fitnesskit.fk_club

class User(var authTokenCookie: String)
