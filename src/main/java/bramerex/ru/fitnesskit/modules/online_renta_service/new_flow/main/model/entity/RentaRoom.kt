package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity

import java.io.Serializable

/** A room or zone that can be rented; a room with nested zones is chosen through them. */
class RentaRoom(val serviceId: String?, val roomId: String?, val roomTitle: String?, val rooms: List<RentaRoom>?) : Serializable
