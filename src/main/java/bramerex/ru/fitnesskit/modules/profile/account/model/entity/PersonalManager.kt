/*
 * Carries a client's personal manager between screens as a Parcelable: the four fields are written
 * and read back in one fixed order, and id, full name and phone must be non-null when read.
 */
package bramerex.ru.fitnesskit.modules.profile.account.model.entity

import android.os.Parcel
import android.os.Parcelable

/** The club employee who looks after the client. */
data class PersonalManager(val id: String = "", val fullName: String = "", val imageUrl: String? = null, val phone: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(imageUrl)
        parcel.writeString(phone)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PersonalManager> {
        /**
         * Reads the fields in the order writeToParcel wrote them; the !! on id, name and phone
         * throws if one of them comes back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            PersonalManager(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!)

        override fun newArray(size: Int): Array<PersonalManager?> = arrayOfNulls(size)
    }
}
