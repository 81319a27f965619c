package bramerex.ru.fitnesskit.screens.client_community_screen.model.dto

/** The chat room of the signed-in client and another client, with the other's name. */
class ChatRoomDto(val roomId: String, val user: User) {
    /**
     * Both parts of the other client's name arrive as separate fields.
     */
    class User(val userName: String, val lastName: String)
}
