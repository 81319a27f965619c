package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

/** The choices of the rental flow in progress: the service and room, and the date in display and request form. */
class OnlineRentaFlowStorageImpl {
    var serviceId: String = ""
    var roomId: String = ""
    var room: RentaRoom? = null
    var date: String = ""
    var jsonDate: String = ""

    fun clearDate() {
        date = ""
        jsonDate = ""
    }

    companion object {
        /**
         * One shared instance for the whole app, so choices outlive each screen until they are
         * overwritten or cleared.
         */
        val instance = OnlineRentaFlowStorageImpl()
    }
}
