package bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

/**
 * A group lesson of the timetable. dateFormatted is the date as the server sends it (yyyy-MM-dd); availability is
 * the count of free places, -1 when the lesson takes no records; appointment is true when the user is enrolled.
 */
data class TimeTableLessonData(
    val appointmentId: String = "",
    val name: String = "",
    val date: Date = Date(),
    val dateFormatted: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val serviceId: String = "",
    val coachId: String = "",
    val place: String = "",
    val color: String = "",
    val description: String? = null,
    val availability: Int = 0,
    val pay: Boolean = false,
    val appointment: Boolean = false,
    val trainer: LessonTrainer? = null
) : Parcelable, Serializable {
    /**
     * The whole object is parcelled as one Serializable. Every field, the trainer included, must
     * stay Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeTableLessonData> {
            // Reads back the single Serializable written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as TimeTableLessonData

            override fun newArray(size: Int) = arrayOfNulls<TimeTableLessonData>(size)
        }
    }
}
