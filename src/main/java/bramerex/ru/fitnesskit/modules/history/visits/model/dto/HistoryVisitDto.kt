/*
 * A visit as the server lists it, made parcelable. The date is written as epoch milliseconds with
 * -1 for no date, and any negative value is read back as a null date.
 */
package bramerex.ru.fitnesskit.modules.history.visits.model.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/** A visit to the club, as the server lists it. */
class HistoryVisitDto(val date: Date?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date?.time ?: -1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HistoryVisitDto> {
        override fun createFromParcel(parcel: Parcel) = HistoryVisitDto(parcel.readLong().takeIf { it >= 0 }?.let { Date(it) })

        override fun newArray(size: Int) = arrayOfNulls<HistoryVisitDto>(size)
    }
}
