/*
 * Locates stickers. Remote URLs are built from remote config host and path values, each replaced
 * by a built-in default when blank. Local files live under downloaded/stickers in the app's files
 * directory, one entry per sticker identity.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import java.io.File

internal class StickerFileResolver : StorageLocator {
    fun buildRemoteUrl(path: String): String {
        val remoteHost = RemoteConfig.getInstance().getString("sticker_host_url")
            .ifBlank {
                "https://raw.githubusercontent.com"
            }
        val remotePath = RemoteConfig.getInstance().getString("sticker_content_path")
            .ifBlank {
                "sampleuser/stickers/main"
            }
        return "$remoteHost/$remotePath/$path"
    }

    override fun getFile(stickerIdentity: String): File {
        val context = KeeperApplication.getAppContext()
        val packDir = File(context.filesDir, "downloaded/stickers")
        return File(packDir, stickerIdentity)
    }

    override fun getRootDir(): String {
            // Returns the remote URL of the sticker index file rather than a local directory.
            val remoteApi = RemoteConfig.getInstance().getString("sticker_index_file").ifBlank {
                "saver_sticker_index.json"
            }
            return buildRemoteUrl(remoteApi)
        }

    override fun resolveName(identity: String, fileName: String): String {
        return buildRemoteUrl("$identity/${fileName}")
    }

    override fun resolvePath(stickerIdentity: String, stickerFileName: String): String {
        val packDir = getFile(stickerIdentity)
        // Only the part after the first slash is kept. Identity cats with file name cats/a.webp
        // resolves to the cats pack directory plus /a.webp.
        if (stickerFileName.contains("/")) {
            return "${packDir.absolutePath}/${stickerFileName.substring(stickerFileName.indexOf("/") + 1)}"
        } else {
            return "${packDir.absolutePath}/${stickerFileName}"
        }
    }
}
