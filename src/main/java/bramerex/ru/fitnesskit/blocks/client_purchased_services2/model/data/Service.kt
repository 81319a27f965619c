/*
 * Maps a client's purchased service from JSON, with each property bound to its key through
 * SerializedName.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every field except isMembership is nullable and has a default, so direct construction must
 * always pass isMembership. Count and endDate default to null; the other strings default to empty.
 */
data class Service(
        @SerializedName("service_id")
        val serviceId: String? = "",
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("service_type")
        val serviceType: String? = "",
        @SerializedName("duration")
        val duration: Int? = 0,
        @SerializedName("end_date")
        val endDate: String? = null,
        @SerializedName("tin")
        val tin: String? = "",
        @SerializedName("price")
        val price: Float? = 0F,
        @SerializedName("cost")
        val cost: Int? = 0,
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("VAT")
        val vat: String? = "",
        @SerializedName("employee_id")
        val employeeId: String? = "",
        @SerializedName("is_membership")
        val isMembership: Boolean
) {
        companion object {
                /**
                 * This is the serviceType value that marks a personal service.
                 */
                const val SERVICE_TYPE_PERSONAL = "personal"
        }
}
