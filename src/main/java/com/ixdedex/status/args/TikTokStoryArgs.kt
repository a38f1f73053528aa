/*
 * Parcelable argument holding an optional selected TikTokStory and a story list that is empty when
 * omitted.
 */
package com.ixdedex.status.args

import android.os.Parcelable
import com.ixdedex.status.data.remote.entities.TikTokStory
import kotlinx.parcelize.Parcelize

@Parcelize
data class TikTokStoryArgs(
    val selectedTikTokStory: TikTokStory? = null,
    val stories: List<TikTokStory> = emptyList()
) : BundleArgs, Parcelable
