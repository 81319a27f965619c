/*
 * A message as the screens use it, made parcelable; isRead is a var so it can be changed in place.
 * The date is written as milliseconds with -1 for none, and isRead is written as 1 or 0.
 */
package bramerex.ru.fitnesskit.modules.messages.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Notification(
    val id: Int,
    val title: String,
    val description: String,
    val trainerId: String,
    val date: Date?,
    var isRead: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(trainerId)
        parcel.writeLong(date?.time ?: -1)
        parcel.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Notification> {
        /**
         * Read in the same order as written. Any negative millisecond value becomes a null date,
         * and only 1 reads as read.
         */
        override fun createFromParcel(parcel: Parcel) = Notification(
            parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
            parcel.readLong().takeIf { it >= 0 }?.let { Date(it) }, parcel.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<Notification>(size)
    }
}
