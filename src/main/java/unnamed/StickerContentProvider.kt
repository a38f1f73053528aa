/*
 * Answers WhatsApp's sticker-pack queries and file reads from the shared StickerManager. onCreate
 * registers the metadata and sticker-list paths on the manager's UriMatcher.
 * StickerManager.registerUris adds each pack's file paths to that same matcher. Every query and
 * file open first calls packs(), which fills an empty manager from the stored JSON and registers
 * those file paths, so a fresh process can still match them. Query rows come from StickerPack
 * fields in a fixed column order. Inserts, deletes and updates are refused.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import java.io.File

/**
 * What WhatsApp reads of an added sticker pack, at authority <package>.StickerContentProvider:
 * metadata (all packs or one), a pack's sticker list, and the tray and sticker files from the
 * pack's folder files/downloaded/stickers/<id>. The packs are StickerManager's, or, in a fresh
 * process, those of downloaded/stickers/sticker_contents.json.
 */
class StickerContentProvider : ContentProvider() {

    /**
     * Created on first read and kept in StickerManager.instance, so this provider and the rest of
     * the app share one manager, with its packs and UriMatcher.
     */
    private val manager: StickerManager
        get() {
            if (StickerManager.instance == null) {
                StickerManager.instance = StickerManager()
            }
            return StickerManager.instance!!
        }

    /**
     * It is built from the package name on every read, and context!! throws if it is read before
     * the provider is attached.
     */
    private val authority: String
        get() = context!!.packageName + ".StickerContentProvider"

    /**
     * The '*' matches one path segment, the pack identifier, which query and getType later read
     * back as lastPathSegment.
     */
    override fun onCreate(): Boolean {
        val matcher = manager.uriMatcher
        matcher.addURI(authority, METADATA, METADATA_CODE)
        matcher.addURI(authority, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)
        matcher.addURI(authority, "$STICKERS/*", STICKERS_CODE)
        return true
    }

    /** Reads the packs written on disk when none were added in this process. */
    private fun packs(): List<StickerPack> {
        val manager = manager
        // The disk is read only while the manager holds no packs, so packs already added in this
        // process take precedence over the stored file.
        if (manager.stickerPacks.isEmpty()) {
            val file = File(context!!.filesDir, "downloaded/stickers/sticker_contents.json")
            if (file.isFile) {
                // A missing file leaves the list empty, and a null parse result skips the
                // assignment; each loaded pack gets its file URIs registered so openAssetFile can
                // match them.
                Gson().fromJson(file.readText(), StickerStore::class.java)?.let { store ->
                    manager.store = store
                    store.stickerPacks.forEach { manager.registerUris(it, authority) }
                }
            }
        }
        return manager.stickerPacks
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val packs = packs()
        // Example: a URI ending metadata/abc matches METADATA_CODE_FOR_SINGLE_PACK and yields only
        // the pack whose identifier is abc, or an empty cursor when none has it.
        return when (manager.uriMatcher.match(uri)) {
            METADATA_CODE -> metadataCursor(packs)
            METADATA_CODE_FOR_SINGLE_PACK -> metadataCursor(packs.filter { it.identifier == uri.lastPathSegment })
            STICKERS_CODE -> {
                val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
                // An unknown pack identifier gives an empty cursor rather than an error, and every
                // row's emoji column is left empty.
                packs.firstOrNull { it.identifier == uri.lastPathSegment }?.stickers?.forEach {
                    cursor.addRow(arrayOf<Any?>(it.imageFileName, ""))
                }
                cursor
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * MatrixCursor matches values to columns by position, so the column list here and the value
     * order in addRow must change together.
     */
    private fun metadataCursor(packs: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(arrayOf(
            STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
            STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
            PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
            IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK
        ))
        for (pack in packs) {
            // The two booleans go out as 1 or 0, since the cursor carries them as integers.
            cursor.addRow(arrayOf<Any?>(
                pack.identifier, pack.name, pack.publisher, pack.trayImageFile, pack.androidPlayStoreLink,
                pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                pack.licenseAgreementWebsite, pack.imageDataVersion, if (pack.avoidCache) 1 else 0,
                if (pack.animatedStickerPack) 1 else 0
            ))
        }
        return cursor
    }

    /**
     * For a path ending in <id>/<name>, the file is <name> inside the folder StickerFileResolver
     * gives for <id>. Any other match code returns null.
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        packs()
        val code = manager.uriMatcher.match(uri)
        if (code != STICKERS_ASSET_CODE && code != STICKER_PACK_TRAY_ICON_CODE) return null
        val segments = uri.pathSegments
        val file = File(StickerFileResolver().getFile(segments[segments.size - 2]), segments.last())
        // A missing file returns null instead of throwing; otherwise the read-only descriptor
        // spans the whole file from offset 0.
        if (!file.isFile) return null
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length())
    }

    override fun getType(uri: Uri): String? = when (manager.uriMatcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.$authority.$METADATA"
        METADATA_CODE_FOR_SINGLE_PACK -> "vnd.android.cursor.item/vnd.$authority.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$authority.$STICKERS"
        // Sticker files are typed by extension: a name ending in .png is image/png and any other
        // name is image/webp, while tray icons are image/png.
        STICKERS_ASSET_CODE -> if (uri.lastPathSegment.orEmpty().endsWith(".png")) "image/png" else "image/webp"
        STICKER_PACK_TRAY_ICON_CODE -> "image/png"
        else -> null
    }

    /**
     * Nothing can be written through this provider: insert, delete and update each throw
     * UnsupportedOperationException.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("Not supported")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException("Not supported")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException("Not supported")

    /**
     * These path names, matcher codes and column names are what callers use to address and read
     * this provider, so renaming one changes what they see.
     */
    companion object {
        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val METADATA_CODE = 1
        const val METADATA_CODE_FOR_SINGLE_PACK = 2
        const val STICKERS_CODE = 3
        /** The codes StickerManager.registerUris gives a sticker file and a tray file. */
        const val STICKERS_ASSET_CODE = 4
        const val STICKER_PACK_TRAY_ICON_CODE = 5

        const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website"
        const val IMAGE_DATA_VERSION = "image_data_version"
        const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
    }
}
