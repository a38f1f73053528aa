/*
 * Story author entry holding a name and avatar URL, usable as adapter data of type NORMAL and
 * passable through Parcel or Java serialization. writeToParcel writes the two strings in a fixed
 * order, and the nested Creator reads them back in that same order.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixdedex.status.data.local.entities.AdapterData
import java.io.Serializable
import java.util.Random
import com.google.gson.annotations.SerializedName

data class RockyStory(
    @SerializedName("name") val name: String = "",
    @SerializedName("head_photo") val avatarUrl: String = ""
) : Parcelable, Serializable, AdapterData.Data<RockyStory.Type> {

    override val dataType: Type get() {
        return Type.NORMAL
    }

    /**
     * A new Random is built on each read, so successive reads return unrelated values.
     */
    override val identifier: Long get() {
        return Random().nextLong()
    }

    enum class Type {
        NORMAL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.avatarUrl)
    }

    class Creator : Parcelable.Creator<RockyStory> {
        override fun createFromParcel(parcel: Parcel): RockyStory {
            // Reads in writeToParcel order; each !! throws if a string comes back null.
            return RockyStory(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RockyStory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RockyStory> = Creator()
    }
}
