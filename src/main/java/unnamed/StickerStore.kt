package unnamed

import com.google.gson.annotations.SerializedName

/** The packs added for WhatsApp, as written to downloaded/stickers/sticker_contents.json. */
class StickerStore {
    @SerializedName("android_play_store_link")
    var androidPlayStoreLink: String? = ""

    @SerializedName("ios_app_store_link")
    var iosAppStoreLink: String? = ""

    @SerializedName("sticker_packs")
    var stickerPacks: MutableList<StickerPack> = arrayListOf()
}
