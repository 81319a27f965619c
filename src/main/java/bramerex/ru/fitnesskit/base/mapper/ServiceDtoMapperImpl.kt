/*
 * Converts each ServiceDto into a Service, keeping list order. Null fields become empty strings,
 * 0.0 or 0, and endDate passes through unchanged, possibly null.
 */
package bramerex.ru.fitnesskit.base.mapper

import bramerex.ru.fitnesskit.base.dto.ServiceDto
import bramerex.ru.fitnesskit.base.entity.Service

class ServiceDtoMapperImpl : ServiceDtoMapper {
    override fun map(from: List<ServiceDto>) = from.map {
        Service(
                id = it.id ?: "",
                name = it.name ?: "",
                status = it.status ?: "",
                count = it.count ?: 0.0,
                duration = it.duration ?: 0,
                endDate = it.endDate,
                employeeId = it.employeeId ?: ""
        )
    }
}
