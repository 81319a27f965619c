/*
 * The clients the server returns as recorded on a lesson.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto

import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto

class RecordedClientsDto(val clients: List<ClientDto>)
