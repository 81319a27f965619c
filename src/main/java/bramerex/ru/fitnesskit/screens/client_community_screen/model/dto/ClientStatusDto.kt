package bramerex.ru.fitnesskit.screens.client_community_screen.model.dto

/** The server sends an empty quote when the client has none. */
class ClientStatusDto(val quote: String)
