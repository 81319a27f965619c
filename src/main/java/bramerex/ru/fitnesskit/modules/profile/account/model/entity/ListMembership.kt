/*
 * Carries a membership list as one Parcelable; the companion object is its CREATOR. The list is
 * written with writeTypedList and rebuilt element by element, in order, with Membership's CREATOR.
 */
package bramerex.ru.fitnesskit.modules.profile.account.model.entity

import android.os.Parcel
import android.os.Parcelable

/** Club cards passed to a screen in its arguments. */
class ListMembership(val data: List<Membership>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeTypedList(data)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ListMembership> {
        override fun createFromParcel(parcel: Parcel) = ListMembership(parcel.createTypedArrayList(Membership)!!)

        override fun newArray(size: Int): Array<ListMembership?> = arrayOfNulls(size)
    }
}
