/*
 * Gson model of a service: each field is read from the JSON key named in its annotation and keeps
 * its null default when that key is missing.
 */
package bramerex.ru.fitnesskit.dataFromKmm.service

import com.google.gson.annotations.SerializedName

data class ServiceDto(
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("price") val price: Float? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("tin") val tin: String? = null
)
