/*
 * Community flags with built-in defaults, which ApplicationSettingsParser replaces by field name
 * from the configuration.
 */
package bramerex.ru.fitnesskit.app.community

object CommunitySettings {
    var FRIENDSHIP_AVAILABLE = false
    var SHOW_CLIENTS_GROUP_LESSON = true
}
