/*
 * Global mutable flags for profile features, starting with these defaults.
 */
package bramerex.ru.fitnesskit.modules.profile

object ProfileSettings {
    var IS_MY_FAMILY_AVAILABLE = true
    var IS_PERSONAL_MANAGER_AVAILABLE = false
    var IS_RECURRENT_CANCEL_AVAILABLE = true
    var IS_ACTIVATION_AVAILABLE = true
}
