/*
 * Wraps a PersonalManager as an image-and-title list item that can be passed through a Parcel.
 * Only the manager is written, and on read its image URL, full name and label are derived again.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.os.Parcel
import android.os.Parcelable

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.ui.components.items.ImageTitleItem

/**
 * The label string is looked up from FitnessKitApp.activityContext on every construction,
 * including when the item is rebuilt from a Parcel.
 */
class PersonalManagerIconTitleItem(
    val personalManager: PersonalManager
) : ImageTitleItem(
    personalManager.imageUrl,
    personalManager.fullName,
    FitnessKitApp.activityContext.getString(R.string.personal_manager)
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(personalManager, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalManagerIconTitleItem> {
        override fun createFromParcel(parcel: Parcel): PersonalManagerIconTitleItem {
            // Reads back the one parcelable that writeToParcel wrote; the !! throws if it comes
            // back null.
            return PersonalManagerIconTitleItem(parcel.readParcelable(PersonalManagerIconTitleItem::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<PersonalManagerIconTitleItem?> {
            return arrayOfNulls(size)
        }
    }
}
