/*
 * Downloads sticker packs and fetches the sticker pack catalogue for a tag, exposing both through
 * the StickerRepository overrides, which delegate to companion extension functions. Fetching
 * deletes the local "sticker" folder, loads a JSON array of StickerBean from the URL returned by
 * getRootDir, fills in missing tray data, filters by tag and converts the beans to StickerInfo.
 * Converted packs are also appended to the shared stickers list without duplicates. Downloading
 * writes the tray and every image into the pack's folder, reports progress through a callback,
 * pauses between files, and registers the pack with StickerManager only when every file succeeded.
 */
package unnamed

import android.os.Bundle
import com.google.gson.Gson
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StickerBean
import com.ixdedex.status.data.remote.entities.StickerInfo
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

open class StickerDownloader(
    val stickerRepository: StorageLocator,
    val fileRepository: FileRepository
) : StickerRepository {

    /**
     * Grows across fetchStickersByTag calls; a pack is added only if no equal StickerInfo is
     * already present.
     */
    var stickers:ArrayList<StickerInfo> = arrayListOf()

    companion object {
        // Remote config gives whole seconds, converted to milliseconds; for example 2 becomes
        // 2000.
        private val DURATION: Long
            get() = RemoteConfig.getInstance().getLong("download_sticker_duration").toInt() * 1000L

        /**
         * Download a sticker pack
         * @param sticker sticker pack which want to download
         * @param callback callback function will execute while downloading state changes
         * @return return true if completed, otherwise false
         */
        suspend fun StickerDownloader.downloadStickerPack(sticker: StickerInfo, callback: (Int) -> Unit): Boolean {
            try {
                val bundle = Bundle()
                bundle.putString("id", sticker.id)
                bundle.putString("name", sticker.name)
                AnalyticsTracker.getInstance().logEvent("download_sticker_pack", bundle)
                var progress = 0
                // Counts every image plus the tray file.
                var total = sticker.images.size + 1
                val stickerDir: File = stickerRepository.getFile(sticker.id)
                if (!stickerDir.exists()) {
                    stickerDir.mkdirs()
                }
                val trayFilePath = stickerRepository.resolvePath(sticker.id, sticker.trayName)
                // Only the tray download is moved to the IO context; the image downloads below run
                // on the caller's context.
                val trayDownloaded = withContext(CoroutineConstants.ioContext) { fileRepository.downloadFile(sticker.trayUrl, trayFilePath) }
                if (trayDownloaded) {
                    callback(++progress)
                    DelayUtils.delay(DURATION)
                }

                for (image in sticker.images) {
                    // The target file name is the URL text after its last "/".
                    val toFilePath = stickerRepository.resolvePath(sticker.id, image.url.substring(image.url.lastIndexOf("/") + 1))
                    // An image whose file is the tray file is not downloaded again, so it is
                    // removed from the total; with 3 images, one sharing the tray name, total
                    // drops from 4 to 3, and tray plus 2 images reach progress 3.
                    if (trayFilePath == toFilePath) {
                        total--
                    } else {
                        // Absolute http or https URLs are used as given; anything else is resolved
                        // against the pack id.
                        val fromUrl = if (image.url.startsWith("http://", ignoreCase = true) || image.url.startsWith("https://", ignoreCase = true)) image.url else stickerRepository.resolveName(sticker.id, image.url)
                        val downloaded = fileRepository.downloadFile(fromUrl, toFilePath)
                        if (downloaded) {
                            callback(++progress)
                        }
                    }
                    // Runs after every image, including the skipped one.
                    DelayUtils.delay(DURATION)
                }
                // A failed download leaves progress short of total, so the pack is not registered
                // and false is returned.
                val isSuccess = (progress == total)
                if (isSuccess) {
                    if (StickerManager.instance == null) {
                        StickerManager.instance = StickerManager()
                    }
                    StickerManager.instance!!.addOrUpdateStickerPack(sticker)
                }
                return isSuccess
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                e.printStackTrace()
                throw e
            }
        }

        /**
         * Fetch stickers by tag
         * @param tag tag id the sticker packs are filtered by
         * @return the list of sticker pack
         */
        suspend fun StickerDownloader.fetchStickersByTag(tag: Int): List<StickerInfo> {
            // remove the local sticker directory before fetching the list
            run {
                val dir = File(KeeperApplication.getAppContext().filesDir, "sticker")
                if (dir.exists()) {
                    dir.deleteRecursively()
                }
            }
            val response = stickerRepository.getRootDir()
            val stickerListResponse: List<StickerBean> = try {

                val request: Request = Request.Builder()
                    .url(response)
                    .build()
                val okHttpClient = OkHttpClient.Builder().callTimeout(60000L, TimeUnit.MILLISECONDS).build()
                // Performs a blocking network call with a 60-second overall timeout.
                val stickerJson = okHttpClient.newCall(request).execute().body?.string()
                val stickerBeans = Gson().fromJson(stickerJson, Array<StickerBean>::class.java)
                (stickerBeans ?: emptyArray()).sortedWith(StickerRateComparator()).apply {
                    for (it in this) {
                        if (it.trayUrl.isNullOrEmpty()) {
                            // A pack without a tray uses its first sticker; for "abc/cat.webp" the
                            // tray name becomes "cat.png", taken between the first "/" and the
                            // first ".".
                            var name = it.stickers[0].url
                            it.trayUrl = name
                            if (name.endsWith(".gif") || name.endsWith(".webp")) {
                                val from = name.indexOf("/")
                                val to = name.indexOf(".")
                                name = name.substring(from + 1, to) + ".png"
                            }
                            it.trayName = name
                        }
                    }
                }

            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                emptyList()
            }
            // Keeps at most the first 50 matching packs in sorted order; a null tagIds never
            // matches.
            val filterList = stickerListResponse
                .filter { it.tagIds?.contains(tag) == true }
                .take(50)

            val result = arrayListOf<StickerInfo>()
            try {
                for (stickerBean in filterList) {
                    val trayUrl =
                        stickerRepository.resolveName(stickerBean.id, stickerBean.trayUrl)

                    for (image in stickerBean.stickers) {
                        // Rewrites the bean's image URLs in place, so the StickerInfo shares these
                        // resolved objects.
                        image.url = stickerRepository.resolveName(stickerBean.id, image.url)
                        image.isAnimatedStickerPack = stickerBean.animated
                    }

                    val sticker: StickerInfo = StickerInfo(
                        stickerBean.id,
                        stickerBean.name,
                        stickerBean.author,
                        trayUrl,
                        stickerBean.trayName,
                        stickerBean.animated,
                        stickerBean.stickers,
                        false
                    )
                    if (!stickers.contains(sticker)) {
                        stickers.add(sticker)
                    }
                    result.add(sticker)
                }
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                return emptyList()
            }

            return result
        }
    }

    override suspend fun downloadSticker(info: StickerInfo, progress: (Int) -> Unit): Boolean {
        return downloadStickerPack(info, progress)
    }

    override suspend fun getStickersByTag(tag: Int): List<StickerInfo> {
        return fetchStickersByTag(tag)
    }

}
