package bramerex.ru.fitnesskit.app.community

object CommunitySettings {
    var FRIENDSHIP_AVAILABLE = false
}
