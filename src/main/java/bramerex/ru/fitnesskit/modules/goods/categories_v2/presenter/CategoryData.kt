/*
 * The presenter's category tree, made parcelable so it can travel in a fragment's arguments.
 * Subcategories are written as a typed list that is read back through this same CREATOR,
 * recursively. Products are Serializable and go into the parcel as one serialized ArrayList.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter

import android.os.Parcel
import android.os.Parcelable
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData

data class CategoryData(
    val category: String = "",
    val childCategories: List<CategoryData> = emptyList(),
    val products: List<ProductData> = emptyList(),
    val imageUrl: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeTypedList(childCategories)
        // Wrapped in an ArrayList so writeSerializable receives a Serializable object; the read
        // side casts the result back to a List.
        parcel.writeSerializable(ArrayList(products))
        parcel.writeString(imageUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryData> {
            // Fields are read in exactly the order writeToParcel writes them, so changing one side
            // without the other mixes up the values.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = CategoryData(
                parcel.readString() ?: "",
                parcel.createTypedArrayList(this) ?: emptyList(),
                parcel.readSerializable() as List<ProductData>,
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoryData>(size)
        }
    }
}
