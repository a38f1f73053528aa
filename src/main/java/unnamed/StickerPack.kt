/*
 * Holds one sticker pack's metadata and its stickers. Gson SerializedName annotations map each
 * field to a JSON key, and the class implements Parcelable so a pack can be passed between Android
 * components. The no-argument constructor supplies defaults for keys missing from JSON, and the
 * full constructor sets every field. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order and with the same encodings, because the parcel carries no field names.
 * equals, hashCode and toString cover all seventeen fields, so two packs are equal only when every
 * value matches.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

class StickerPack() : Parcelable {
    /**
     * The string fields default to empty text but stay nullable, since JSON may hold null and
     * readString can return null.
     */
    @JsonName(value = "identifier")
    var identifier: String? = ""

    @JsonName(value = "name")
    var name: String? = ""

    @JsonName(value = "publisher")
    var publisher: String? = ""

    @JsonName(value = "tray_image_file")
    var trayImageFile: String? = ""

    @JsonName(value = "publisher_email")
    var publisherEmail: String? = ""

    @JsonName(value = "publisher_website")
    var publisherWebsite: String? = ""

    @JsonName(value = "privacy_policy_website")
    var privacyPolicyWebsite: String? = ""

    @JsonName(value = "license_agreement_website")
    var licenseAgreementWebsite: String? = ""

    /**
     * The only string field whose default is "1" rather than empty text.
     */
    @JsonName(value = "image_data_version")
    var imageDataVersion: String? = "1"

    @JsonName(value = "avoid_cache")
    var avoidCache: Boolean = false

    @JsonName(value = "animated_sticker_pack")
    var animatedStickerPack: Boolean = false

    /**
     * Starts as an empty mutable list; the full constructor stores the list it is given as is
     * rather than copying it.
     */
    @JsonName(value = "stickers")
    var stickers: MutableList<Sticker> = arrayListOf()

    @JsonName(value = "total_size")
    var totalSize: Long = 0

    @JsonName(value = "is_white_listed")
    var isWhitelisted: Boolean = false

    @JsonName(value = "ios_app_store_link")
    var iosAppStoreLink: String? = ""

    @JsonName(value = "android_play_store_link")
    var androidPlayStoreLink: String? = ""

    /**
     * The numeric id defaults to 0 when the key is missing from JSON.
     */
    @JsonName(value = "id")
    var id: Int = 0

    /**
     * Calls the no-argument constructor first, so the field defaults run and are then overwritten
     * by every argument; createFromParcel uses this constructor to rebuild a pack.
     */
    constructor(
        identifier: String?,
        name: String?,
        publisher: String?,
        trayImageFile: String?,
        publisherEmail: String?,
        publisherWebsite: String?,
        privacyPolicyWebsite: String?,
        licenseAgreementWebsite: String?,
        imageDataVersion: String?,
        avoidCache: Boolean,
        animatedStickerPack: Boolean,
        stickers: MutableList<Sticker>,
        totalSize: Long,
        isWhitelisted: Boolean,
        iosAppStoreLink: String?,
        androidPlayStoreLink: String?,
        id: Int,
    ) : this() {
        this.identifier = identifier
        this.name = name
        this.publisher = publisher
        this.trayImageFile = trayImageFile
        this.publisherEmail = publisherEmail
        this.publisherWebsite = publisherWebsite
        this.privacyPolicyWebsite = privacyPolicyWebsite
        this.licenseAgreementWebsite = licenseAgreementWebsite
        this.imageDataVersion = imageDataVersion
        this.avoidCache = avoidCache
        this.animatedStickerPack = animatedStickerPack
        this.stickers = stickers
        this.totalSize = totalSize
        this.isWhitelisted = isWhitelisted
        this.iosAppStoreLink = iosAppStoreLink
        this.androidPlayStoreLink = androidPlayStoreLink
        this.id = id
    }

    /**
     * Writes the fields in declaration order, with each boolean as an int 1 or 0. CREATOR must
     * read them back in exactly this order; for example, two stickers are written as int 2
     * followed by both stickers' data, and only then totalSize.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(publisher)
        parcel.writeString(trayImageFile)
        parcel.writeString(publisherEmail)
        parcel.writeString(publisherWebsite)
        parcel.writeString(privacyPolicyWebsite)
        parcel.writeString(licenseAgreementWebsite)
        parcel.writeString(imageDataVersion)
        parcel.writeInt(if (avoidCache) 1 else 0)
        parcel.writeInt(if (animatedStickerPack) 1 else 0)
        // The count tells the reader how many sticker records to read before it reaches totalSize.
        parcel.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(totalSize)
        parcel.writeInt(if (isWhitelisted) 1 else 0)
        parcel.writeString(iosAppStoreLink)
        parcel.writeString(androidPlayStoreLink)
        parcel.writeInt(id)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerPack) return false

        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (publisher != other.publisher) return false
        if (trayImageFile != other.trayImageFile) return false
        if (publisherEmail != other.publisherEmail) return false
        if (publisherWebsite != other.publisherWebsite) return false
        if (privacyPolicyWebsite != other.privacyPolicyWebsite) return false
        if (licenseAgreementWebsite != other.licenseAgreementWebsite) return false
        if (imageDataVersion != other.imageDataVersion) return false
        if (avoidCache != other.avoidCache) return false
        if (animatedStickerPack != other.animatedStickerPack) return false
        // List equality compares the stickers element by element in order, using each Sticker's
        // equals.
        if (stickers != other.stickers) return false
        if (totalSize != other.totalSize) return false
        if (isWhitelisted != other.isWhitelisted) return false
        if (iosAppStoreLink != other.iosAppStoreLink) return false
        if (androidPlayStoreLink != other.androidPlayStoreLink) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // In Kotlin, hashCode on a nullable String gives 0 for null instead of throwing, so null
        // fields are hashed safely.
        var result = identifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + publisher.hashCode()
        result = 31 * result + trayImageFile.hashCode()
        result = 31 * result + publisherEmail.hashCode()
        result = 31 * result + publisherWebsite.hashCode()
        result = 31 * result + privacyPolicyWebsite.hashCode()
        result = 31 * result + licenseAgreementWebsite.hashCode()
        result = 31 * result + imageDataVersion.hashCode()
        // A boolean adds 1 or 0, matching its parcel encoding, and the 31 multiplier keeps field
        // order significant in the result.
        result = 31 * result + (if (avoidCache) 1 else 0)
        result = 31 * result + (if (animatedStickerPack) 1 else 0)
        result = 31 * result + stickers.hashCode()
        // Long.hashCode folds the high and low 32 bits together into one Int.
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + (if (isWhitelisted) 1 else 0)
        result = 31 * result + iosAppStoreLink.hashCode()
        result = 31 * result + androidPlayStoreLink.hashCode()
        // The Int id is added as is, with no further mixing.
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "StickerPack(identifier=$identifier, name=$name, publisher=$publisher, trayImageFile=$trayImageFile, " +
            "publisherEmail=$publisherEmail, publisherWebsite=$publisherWebsite, " +
            "privacyPolicyWebsite=$privacyPolicyWebsite, licenseAgreementWebsite=$licenseAgreementWebsite, " +
            "imageDataVersion=$imageDataVersion, avoidCache=$avoidCache, animatedStickerPack=$animatedStickerPack, " +
            "stickers=$stickers, totalSize=$totalSize, isWhitelisted=$isWhitelisted, " +
            "iosAppStoreLink=$iosAppStoreLink, androidPlayStoreLink=$androidPlayStoreLink, id=$id)"
    }

    /**
     * The companion must be named CREATOR, because the Android Parcelable contract finds the
     * factory for this class through that field.
     */
    companion object CREATOR : Parcelable.Creator<StickerPack> {
        override fun createFromParcel(parcel: Parcel): StickerPack {
            val identifier = parcel.readString()
            val name = parcel.readString()
            val publisher = parcel.readString()
            val trayImageFile = parcel.readString()
            val publisherEmail = parcel.readString()
            val publisherWebsite = parcel.readString()
            val privacyPolicyWebsite = parcel.readString()
            val licenseAgreementWebsite = parcel.readString()
            val imageDataVersion = parcel.readString()
            // Any non-zero int reads as true, which reverses the 1 or 0 written for booleans.
            val avoidCache = parcel.readInt() != 0
            val animatedStickerPack = parcel.readInt() != 0
            // Reads the sticker count first, then calls Sticker.CREATOR that many times; a count
            // of 0 gives an empty mutable list.
            val stickers = List(parcel.readInt()) { Sticker.CREATOR.createFromParcel(parcel) }.toMutableList()
            val totalSize = parcel.readLong()
            val isWhitelisted = parcel.readInt() != 0
            val iosAppStoreLink = parcel.readString()
            val androidPlayStoreLink = parcel.readString()
            val id = parcel.readInt()
            return StickerPack(
                identifier,
                name,
                publisher,
                trayImageFile,
                publisherEmail,
                publisherWebsite,
                privacyPolicyWebsite,
                licenseAgreementWebsite,
                imageDataVersion,
                avoidCache,
                animatedStickerPack,
                stickers,
                totalSize,
                isWhitelisted,
                iosAppStoreLink,
                androidPlayStoreLink,
                id,
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<StickerPack?> {
            return arrayOfNulls(size)
        }
    }
}
