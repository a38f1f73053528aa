/*
 * Holds the remote settings for one ad placement, which Gson fills from the JSON keys given in
 * each SerializedName. Show count, interval and delay time each have a normal and an aggressive
 * value. The getters return the aggressive one whenever isNewInstall() is true, and the normal one
 * otherwise. Ad unit IDs are read by position, so callers should check hasUnitID before calling
 * getAdUnitID.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import unnamed.isNewInstall

data class AdConfig(
    @SerializedName("placement")
    val placement: String = "",
    @SerializedName("ad_type")
    val adType: AdType,
    @SerializedName("show_condition")
    val showCondition: ShowCondition = ShowCondition(),
    @SerializedName("show_count")
    private val showCount: Int = 1,
    @SerializedName("aggressive_show_count")
    private val aggressiveShowCount: Int = 1,
    @SerializedName("ad_unit_ids")
    val adUnitIDs: List<AdUnitID> = emptyList(),
) : Serializable {
    /**
     * Gson matches each constant by its SerializedName string, and value holds that same string.
     */
    enum class AdType(val value: String) {
        @SerializedName("interstitial")
        INTERSTITIAL("interstitial"),

        @SerializedName("native")
        NATIVE("native"),

        @SerializedName("banner")
        BANNER("banner"),

        @SerializedName("native_banner")
        NATIVE_BANNER("native_banner"),

        @SerializedName("reward")
        REWARD("reward"),

        @SerializedName("app_open")
        APP_OPEN("app_open"),

        @SerializedName("rewarded_interstitial")
        REWARDED_INTERSTITIAL("rewarded_interstitial");
    }

    enum class SrcType(val value: String) {
        @SerializedName("admob")
        ADMOB("admob"),

        @SerializedName("facebook")
        FACEBOOK("facebook");
    }

    /**
     * The interval and delay fields are private, so they can only be read through the getters
     * below, which switch on isNewInstall().
     */
    data class ShowCondition(
        @SerializedName("is_disable")
        val isDisable: Boolean = false,
        @SerializedName("is_first_time_shown")
        val isFirstTimeShown: Boolean = true,
        @SerializedName("interval")
        private val interval: Int = 0,
        @SerializedName("delay_time")
        private val delayTime: Float = 0.toFloat(),
        @SerializedName("aggressive_interval")
        private val aggressiveInterval: Int = 0,
        @SerializedName("aggressive_delay_time")
        private val aggressiveDelayTime: Float = 0.toFloat(),
    ) {
        /**
         * Example: with interval 5 and aggressiveInterval 2, this returns 2 while isNewInstall()
         * is true and 5 otherwise.
         */
        fun getInterval(): Int = if (isNewInstall()) aggressiveInterval else interval

        fun getDelayTime(): Float = if (isNewInstall()) aggressiveDelayTime else delayTime
    }

    /**
     * srcType is ADMOB when the constructor is called without a srcType.
     */
    data class AdUnitID(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("src_type")
        val srcType: SrcType = SrcType.ADMOB,
    )

    /**
     * Example: with showCount 3 and aggressiveShowCount 1, this returns 1 while isNewInstall() is
     * true and 3 otherwise.
     */
    fun getShowCount(): Int = if (isNewInstall()) aggressiveShowCount else showCount

    /**
     * Example: with two unit IDs, i of 0 or 1 gives true and i of 2 gives false.
     */
    fun hasUnitID(i: Int): Boolean {
        return i < this.adUnitIDs.size
    }

    /**
     * Indexes the list directly, so an i at or past its size throws IndexOutOfBoundsException.
     */
    fun getAdUnitID(i: Int): String {
        return adUnitIDs[i].id
    }
}
