package bramerex.ru.fitnesskit.dataFromKmm.client

import java.io.Serializable

/** A club client as the community shows them: recorded on a lesson or a friend. */
class ClientDto(val crmId: String?, val name: String?, val lastName: String?, val image: String?) : Serializable
