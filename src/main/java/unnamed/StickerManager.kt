/*
 * Keeps the app's sticker packs in a StickerStore, turns downloaded sticker info into packs,
 * registers content-provider URIs for their images, and saves the whole store as pretty-printed
 * JSON. addOrUpdateStickerPack drives the flow. It builds the pack, replaces or appends it by
 * identifier, copies the store's links onto it, makes sure the provider authority is set,
 * registers the URIs, then writes sticker_contents.json. The companion creates one shared instance
 * on first read.
 */
package unnamed

import android.content.UriMatcher
import android.text.TextUtils
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.data.remote.entities.StickerItem
import java.io.File
import java.io.OutputStreamWriter

class StickerManager {

    companion object {
        var instance: StickerManager? = null

        /**
         * Creates the instance on first access and returns that same object afterwards, unless
         * instance is reassigned.
         */
        val sticker: StickerManager?
            get() {
                if (instance == null) {
                    instance = StickerManager()
                }
                return instance
            }
    }

    /**
     * Reads through to the current store, so assigning a new store changes which list is seen.
     */
    val stickerPacks: MutableList<StickerPack>
        get() {
            return store.stickerPacks
        }
    /**
     * Starts with NO_MATCH, so URIs never passed to addURI match as NO_MATCH (-1).
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var store = StickerStore()

    fun addOrUpdateStickerPack(stickerInfo: StickerInfo) {
        val pack = buildStickerPack(stickerInfo)
        // indexOfFirst gives -1 when no pack has this identifier, which falls through to append; a
        // match is replaced in place.
        val index = stickerPacks.indexOfFirst { it.identifier == pack.identifier }
        if (index >= 0) {
            stickerPacks.set(index, pack)
        } else {
            stickerPacks.add(pack)
        }
        // The pack is already in the list by reference, so links set here still reach the saved
        // JSON; this overwrites the Play Store link set in buildStickerPack.
        pack.iosAppStoreLink = store.iosAppStoreLink
        pack.androidPlayStoreLink = store.androidPlayStoreLink
        // TextUtils.isEmpty also covers null, so the authority is filled once as the package name
        // plus ".StickerContentProvider".
        if (TextUtils.isEmpty(StickerConstants.EXTRA_STICKER_PACK_AUTHORITY)) {
            StickerConstants.EXTRA_STICKER_PACK_AUTHORITY = KeeperApplication.getAppContext().packageName + ".StickerContentProvider"
        }
        this.registerUris(pack, StickerConstants.EXTRA_STICKER_PACK_AUTHORITY!!)
        val json = toJson(this.store)
        // The downloaded/stickers directory is not created here, so outputStream needs it to exist
        // already; any write failure is rethrown as a RuntimeException.
        val jsonFile = File(KeeperApplication.getAppContext().filesDir, "downloaded/stickers")
        val file = File(jsonFile, "sticker_contents.json")
        try {
            file.outputStream().use {
                OutputStreamWriter(it).use {
                    it.write(json)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw java.lang.RuntimeException("sticker_contents.json file saved error: ${e.message}", e)
        }

    }

    fun buildStickerPack(stickerInfo: StickerInfo): StickerPack {
        val stickerPack = StickerPack()
        stickerPack.identifier = stickerInfo.id
        stickerPack.name = stickerInfo.name
        stickerPack.publisher = stickerInfo.author
        stickerPack.trayImageFile = stickerInfo.trayName
        stickerPack.animatedStickerPack = stickerInfo.animated
        for (image: StickerItem in stickerInfo.images) {
            val sticker = Sticker()
            // Keeps only the text after the last slash, so "a/b/c.webp" gives "c.webp"; a URL with
            // no slash is used whole.
            sticker.imageFileName = if (image.url.contains("/")) image.url.substring(image.url.lastIndexOf("/") + 1) else image.url
            stickerPack.stickers.add(sticker)
        }
        stickerPack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + KeeperApplication.getAppContext().packageName
        toJson(stickerPack)
        return stickerPack
    }

    /**
     * Registrations accumulate in the shared uriMatcher across calls, one entry for the tray plus
     * one per sticker.
     */
    fun registerUris(stickerPack: StickerPack, authority: String) {
        // Match code 5 is the tray image, 4 is a sticker image
        uriMatcher.addURI(
            authority, StringBuilder("stickers_asset").append("/").append(stickerPack.identifier).append('/').append(stickerPack.trayImageFile).toString(), 5
        )

        // Each path is stickers_asset/identifier/imageFileName; for example, pack "p1" with
        // "c.webp" registers stickers_asset/p1/c.webp with code 4.
        for (sticker: Sticker in stickerPack.stickers) {
            uriMatcher.addURI(
                authority, StringBuilder("stickers_asset").append("/").append(stickerPack.identifier).append('/').append(sticker.imageFileName).toString(), 4
            )
        }
    }

    /**
     * Builds a new pretty-printing Gson on each call; a null src serializes to "null".
     */
    fun toJson(src: Any?): String {
        val builder = com.google.gson.GsonBuilder()
        builder.setPrettyPrinting()
        return builder.create().toJson(src)
    }
}
