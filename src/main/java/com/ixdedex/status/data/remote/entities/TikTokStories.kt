/*
 * Bundles a list of stories with the rules for showing them, built by Gson from JSON and carried
 * between Android components as a Parcel. Writing puts the story count, each story, then the
 * display strategy into the Parcel, and the Creator reads them back in that same order, so both
 * sides must change together. Booleans travel as ints, 1 or 0, and any nonzero int reads back as
 * true.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TikTokStories(
        @SerializedName(value = "tik_tok_stories") val stories: List<TikTokStory> = listOf(),
        @SerializedName(value = "display_strategy") val displayStrategy: DisplayStrategy = DisplayStrategy()
) : Parcelable, Serializable {

    data class DisplayStrategy(
            @SerializedName(value = "is_enable") val isEnable: Boolean = false,
            @SerializedName(value = "is_random") val isRandom: Boolean = false,
            @SerializedName(value = "min_story_count") val minStoryCount: Int = 0,
            @SerializedName(value = "max_story_count") val maxStoryCount: Int = 0,
            @SerializedName(value = "min_page_count") val minPostCount: Int = 0,
            @SerializedName(value = "max_page_count") val maxPageCount: Int = 0
    ) : Parcelable, Serializable {

        override fun describeContents() = 0

        /**
         * Field order here must match the argument order in Creator.createFromParcel below,
         * because a Parcel carries no field names.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeInt(if (isEnable) 1 else 0)
            writeInt(if (isRandom) 1 else 0)
            writeInt(minStoryCount)
            writeInt(maxStoryCount)
            writeInt(minPostCount)
            writeInt(maxPageCount)
        }

        class Creator : Parcelable.Creator<DisplayStrategy> {
            override fun createFromParcel(parcel: Parcel): DisplayStrategy = parcel.run {
                DisplayStrategy(
                        readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt()
                )
            }

            override fun newArray(size: Int): Array<DisplayStrategy?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DisplayStrategy> = Creator()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The count goes first so the Creator knows how many stories to read before the display
        // strategy starts.
        writeInt(stories.size)
        stories.forEach {
            it.writeToParcel(out, flags)
        }
        displayStrategy.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<TikTokStories> {
        override fun createFromParcel(parcel: Parcel): TikTokStories = parcel.run {
            val count = readInt()
            val stories = (0 until count).map {
                TikTokStory.CREATOR.createFromParcel(parcel)
            }
            // Reading the strategy only after the loop keeps it lined up with where writeToParcel
            // put it.
            TikTokStories(stories, DisplayStrategy.CREATOR.createFromParcel(this))
        }

        override fun newArray(size: Int): Array<TikTokStories?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TikTokStories> = Creator()
    }
}
