/*
 * Maps service DTOs to Service models with defaults: a missing duration gives 0 sessions, a
 * missing count gives 1 and a missing price gives 0.0f. The description and tin are copied across
 * even when null.
 */
package bramerex.ru.fitnesskit.dataFromKmm.service

class ServiceMapper {
    fun map(from: ServiceDto) = Service(
        serviceId = from.serviceId.orEmpty(),
        title = from.name.orEmpty(),
        sessions = from.duration ?: 0,
        inGroup = from.count ?: 1,
        price = from.price ?: 0.0f,
        description = from.description,
        toNextService = from.tin
    )

    fun mapList(from: List<ServiceDto>?): List<Service> {
        // A null input list gives an empty list.
        return from?.map(::map).orEmpty()
    }
}
