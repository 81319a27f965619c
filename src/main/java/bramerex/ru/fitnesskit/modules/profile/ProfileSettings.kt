package bramerex.ru.fitnesskit.modules.profile

object ProfileSettings {
    var IS_MY_FAMILY_AVAILABLE = true
    var IS_PERSONAL_MANAGER_AVAILABLE = false
}
