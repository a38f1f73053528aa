/*
 * Holds one sticker's image file name, filled by Gson from the image_file key and carried between
 * components as a Parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One sticker of a WhatsApp sticker pack: its file in the pack's folder. */
class Sticker() : Parcelable {
    @SerializedName("image_file")
    var imageFileName: String? = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageFileName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = object : Parcelable.Creator<Sticker> {
            // The parcel carries only that one string, so createFromParcel reads back exactly what
            // writeToParcel wrote, and a null name stays null.
            override fun createFromParcel(parcel: Parcel): Sticker = Sticker().apply { imageFileName = parcel.readString() }
            override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
        }
    }
}
