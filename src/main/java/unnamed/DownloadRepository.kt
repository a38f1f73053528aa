/*
 * Resolves a status's data through three layers: an in-memory map keyed by data URL, a database
 * row that stays valid for 30 minutes, then the download service, with a direct HTTP read as the
 * fallback. The public fetchTikTokData checks them in that order and drops any result whose
 * statusCode is non-zero. It then refills the map, rewrites the database row when it is due and
 * hands back a copy. A separate call reads a lookup URL from remote config and returns the country
 * from the service's response, or null on any error.
 */
package unnamed

import android.util.Log
import com.google.gson.Gson
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.TikTokDataEntity
import com.ixdedex.status.data.remote.entities.TikTokData
import com.ixdedex.status.data.remote.entities.TikTokStatus
import java.io.InputStreamReader
import java.net.URL
import java.util.regex.Pattern

class DownloadRepository(
    private val dataSource: DownloadServiceHolder,
    private val database: AppDatabase
) {

    /**
     * Cache tiktok data in memory, keyed by url
     */
    private val tikTokDataCache = hashMapOf<String, TikTokData>()

    private suspend fun fetchTikTokDataFromTTServer(status: TikTokStatus): TikTokData? {
        val tikTokDataUrl = status.tikTokDataUrl
        return try {
            // Any exception from the service is logged and turned into null, so the caller can
            // fall back to reading the URL directly.
            dataSource.downloadService.fetchTikTokData(tikTokDataUrl)
        } catch (e: Exception) {
            Log.e(TAG, "fetchTikTokData, url: $tikTokDataUrl, error: $e")
            null
        }
    }

    private suspend fun checkToSaveTikTokDataToDAO(
        url: String,
        tikTokData: TikTokData
    ) {
        val favouriteDao = database.getFavoriteDao()
        val now = System.currentTimeMillis()
        val oldTikTokData = favouriteDao.findTikTokData(url)
        // Stored tiktok data is not replaced within 30 minutes
        val outTime = 30 * 60 * 1000L
        // Example: a row saved at time T is rewritten only once now reaches T + 1,800,000 ms;
        // earlier calls leave it untouched, so the stored timestamp keeps marking the first save
        // in each window.
        val isTimeToSave =
            oldTikTokData == null || now - oldTikTokData.timeMillis >= outTime
        if (isTimeToSave) {
            // Serialization and database failures are swallowed, so a failed save never fails the
            // fetch.
            try {
                val json = Gson().toJson(tikTokData)
                val newTikTokData = TikTokDataEntity(url, now, json)
                favouriteDao.saveTikTokData(newTikTokData)
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun queryTikTokDataFromDAO(url: String): TikTokData? {
        val favouriteDao = database.getFavoriteDao()
        val tikTokData = favouriteDao.findTikTokData(url)
        // Stored tiktok data is valid for 30 minutes
        val outTime = 30 * 60 * 1000L
        // Uses the same 30-minute window as the save check, so a row exactly 1,800,000 ms old
        // counts as expired here and as due for a rewrite there.
        return if (tikTokData != null && System.currentTimeMillis() - tikTokData.timeMillis < outTime) {
            Gson().fromJson(tikTokData.contentString, TikTokData::class.java)
        } else null
    }

    private suspend fun fetchTikTokData(status: TikTokStatus): TikTokData? {
        var data = fetchTikTokDataFromTTServer(status)

        // from tiktok server directly
        if (data == null) {
            val tikTokDataHtmlContent = try {
                val connection = URL(status.tikTokDataUrl).openConnection()
                // For a content type like "text/html; charset=UTF-8" group 1 is "UTF-8". The
                // pattern needs whitespace after the semicolon and must match the whole header, so
                // "text/html;charset=UTF-8" or any other type falls back to ISO-8859-1.
                val charsetMatcher = Pattern.compile("text/html;\\s+charset=([^\\s]+)\\s*").matcher(connection.contentType)
                val charSet = if (charsetMatcher.matches()) charsetMatcher.group(1) else "ISO-8859-1"
                val inputStreamReader = InputStreamReader(connection.inputStream, charSet)
                val result = StringBuilder()
                var read: Int
                inputStreamReader.use {
                    // Reads one character at a time until read returns -1; use closes the reader
                    // even if reading throws.
                    while (inputStreamReader.read().also { read = it } >= 0) {
                        result.append(read.toChar())
                    }
                }
                result.toString()
            } catch (e: Exception) {
                Log.e(TAG, "get TikTokData html content error: $e")
                null
            }
            // If the read failed, the content is null and Gson returns null for it, so this step
            // yields null as well.
            data = try {
                Gson().fromJson(
                    tikTokDataHtmlContent,
                    TikTokData::class.java
                )
            } catch (e: Exception) {
                Log.e(TAG, "parse TikTokData error: $e")
                null
            }?.takeIf {
                !it.itemInfo.itemStruct.id.isNullOrBlank()
            }
        }
        return data
    }

    /**
     * Fetch the data of TikTok
     * @param downloadDataFromMemoryOnly  Whether download data from cache only, if is true, only download data from cache and cache is null, do
     *   nothing.
     */
    suspend fun fetchTikTokData(
        status: TikTokStatus,
        downloadDataFromMemoryOnly: Boolean = false
    ): TikTokData? {
        val url = status.tikTokDataUrl
        // The memory map is checked first; when downloadDataFromMemoryOnly is true, a miss returns
        // null without touching the database or the network.
        var data: TikTokData? = tikTokDataCache[url]
        if (!downloadDataFromMemoryOnly && data == null) {
            val daoData = queryTikTokDataFromDAO(url)
            // A database row younger than 30 minutes wins, and the network is contacted only when
            // there is no such row.
            data = daoData ?: fetchTikTokData(status)
        }
        // A non-zero statusCode is treated as a failed response, so that data is not cached, saved
        // or returned.
        if (data != null && data.statusCode != 0) data = null
        if (data != null) {
            tikTokDataCache[url] = data
            // Save tiktok data to database
            checkToSaveTikTokDataToDAO(url, data)
        }
        // Returns a copy rather than the instance held in the map.
        return data?.copy()
    }


    /**
     * Get the country code of the current ip
     */
    suspend fun getIPCountryCode(): String? {
        var country: String? = null
        try {
            // get ip country url
            val domainUrl =
                RemoteConfig.getInstance().getString("get_ip_country_url")
            // The lookup URL is read from remote config on every call; a response without data
            // yields null.
            val response = dataSource.downloadService.fetchIpCountry(domainUrl)
            country = response.data?.country
        } catch (e: Exception) {
            Log.e(TAG, "getIPCountryCode, error: $e")
        }
        return country
    }

    private companion object {
        private const val TAG = "DownloadRepository"
    }
}
