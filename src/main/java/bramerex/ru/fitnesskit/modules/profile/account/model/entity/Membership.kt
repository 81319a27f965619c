/*
 * A club card that is Parcelable by hand, with the companion object as its CREATOR. Four strings
 * and then the flag, as 1 or 0, are written and read in the same order. Reading asserts each
 * string is non-null, which holds because these non-null fields never write null.
 */
package bramerex.ru.fitnesskit.modules.profile.account.model.entity

import android.os.Parcel
import android.os.Parcelable

/** A client's club card as the account lists it. */
data class Membership(
    val id: String = "",
    val name: String = "",
    val status: String = "",
    val endDate: String = "",
    val isPerpetual: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(endDate)
        parcel.writeInt(if (isPerpetual) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Membership> {
        override fun createFromParcel(parcel: Parcel) =
            Membership(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int): Array<Membership?> = arrayOfNulls(size)
    }
}
