/*
 * Reacts to the current status shown in the detail fragment, and ignores a null status. A status
 * whose name differs from saveDirectoryName stores that name and logs view, repost-button and
 * per-tag analytics events. Every non-null status then sets the action buttons' visibility. A
 * pending downloadFromMod request is used once and calls saveOrAskDirectory().
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusDetailUpdater(
    private val fragment: StatusDetailFragment) : (StatusInfo?) -> Unit {

    override fun invoke(status: StatusInfo?) {
        status ?: return
        with(fragment) {
            // Comparing names makes analytics fire once per change of status; repeated updates
            // with the same name log nothing.
            if (saveDirectoryName != status.name) {
                saveDirectoryName = status.name
                status.run {
                    val suffix = status.sourceType.getSourceTypeSuffix()
                    // analytics status view
                    AnalyticsTracker.instance.run {
                        logEvent("view${suffix}_status_in_detail",
                            Bundle().apply {
                                putString("name", saveDirectoryName)
                                putString("from", args.args.action.toString())
                            })
                        logEvent("show_repost_button", Bundle().apply {
                            putString("id", status.name)
                            putString("source_type", status.sourceType.toString())
                        })
                        val key = "tag"
                        // One event per tag; a status with no tags logs none.
                        status.tags.forEach {
                            logEvent("view${suffix}_status_tag", Bundle().apply { putString(key, it) })
                        }
                    }
                }
            }

            val isDownloaded = StatusSourceType.DOWNLOADED == status.dataType
            val isAd = status.dataType == StatusSourceType.NATIVE_AD
            val isImage = StatusInfo.StatusInfoType.IMAGE == status.type

            binding.run {
                // Edit shows only for downloaded, non-ad images; for example, a downloaded video
                // hides it.
                tvEdit.visibility = if (isDownloaded && isImage && !isAd) View.VISIBLE else View.GONE
                tvShare.visibility = if (!isAd) View.VISIBLE else View.GONE
                tvSend.visibility = if (!isAd) View.VISIBLE else View.GONE
                // Save and Delete depend on isSaved, so exactly one of them shows; ads hide both.
                tvSave.visibility = if (status.isSaved.not() && !isAd) View.VISIBLE else View.GONE
                tvDelete.visibility = if (status.isSaved && !isAd) View.VISIBLE else View.GONE
                tvRepost.visibility = if (!isAd) View.VISIBLE else View.GONE
            }
            if (downloadFromMod) {
                // The flag is cleared before saving, so a later status update does not repeat the
                // save.
                downloadFromMod = false
                saveOrAskDirectory()
            }
        }
    }
}
