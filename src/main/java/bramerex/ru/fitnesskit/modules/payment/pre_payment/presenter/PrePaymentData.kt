/*
 * The order for the checkout, parceled by hand. writeToParcel and createFromParcel must keep the
 * same field order; a field added to only one of them shifts every read after it. The
 * constructor's intent is stored as orderParameters, and orderParameters is written into the
 * intent slot, so it comes back unchanged.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter

import android.os.Parcel
import android.os.Parcelable
import bramerex.ru.fitnesskit.modules.payment.OperationType

/** The order the checkout shows and pays; a caller's intent is sent with the payment as its order parameters. */
class PrePaymentData(
    val operationType: OperationType?,
    val itemName: String,
    val description: String,
    val serviceId: String?,
    val price: Float?,
    val sellerId: String?,
    val isMembership: Boolean,
    val isRecurrent: Boolean,
    val orderId: String?,
    val tin: String? = null,
    val items: List<String>? = null,
    intent: String? = null
) : Parcelable {
    val orderParameters: String? = intent

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum goes as its name and comes back through valueOf. A null name restores null, and
        // a name the enum lacks throws.
        parcel.writeString(operationType?.name)
        parcel.writeString(itemName)
        parcel.writeString(description)
        parcel.writeString(serviceId)
        // writeValue keeps null distinct from 0f, so a missing price stays null.
        parcel.writeValue(price)
        parcel.writeString(sellerId)
        // Booleans are written as 1 or 0 and read back as "== 1".
        parcel.writeInt(if (isMembership) 1 else 0)
        parcel.writeInt(if (isRecurrent) 1 else 0)
        parcel.writeString(orderId)
        parcel.writeString(tin)
        parcel.writeStringList(items)
        parcel.writeString(orderParameters)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrePaymentData> {
            override fun createFromParcel(parcel: Parcel) = PrePaymentData(
                parcel.readString()?.let { OperationType.valueOf(it) },
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readValue(Float::class.java.classLoader) as Float?,
                parcel.readString(),
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PrePaymentData>(size)
        }
    }
}
