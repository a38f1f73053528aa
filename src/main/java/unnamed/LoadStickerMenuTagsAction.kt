/*
 * Fills the sticker menu's tag list and selected tag, reading remote config only when the view
 * model has no value yet. Both values are set through launchUi. The tag list is set every time,
 * even when it already came from the view model.
 */
package unnamed

import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.StickerTag

class LoadStickerMenuTagsAction(private val viewModel: StickerMenuViewModel) {

    operator fun invoke() {
        val tags = viewModel.tags.value ?: loadTagsFromConfig()
        viewModel.launchUi { viewModel.tags.value = tags }

        val currentTag = viewModel.selectedTag.value ?: run {
            // With no selection, it picks the tag whose id equals the sticker_default_tag_id
            // config value; if no tag matches, selectedTag is left unset.
            val defaultTagId = RemoteConfig.getInstance().getLong("sticker_default_tag_id").toInt()
            tags.find { it.id == defaultTagId }
        } ?: return

        viewModel.launchUi { viewModel.selectedTag.value = currentTag }
    }

    private fun loadTagsFromConfig(): ArrayList<StickerTag> {
        val result = ArrayList<StickerTag>()
        try {
            val stickerJson = RemoteConfig.getInstance().getString("sticker_tag_list")
            // A null parse result adds nothing, so the method returns an empty list.
            Gson().fromJson(stickerJson, Array<StickerTag>::class.java)?.forEach {
                result.add(it)
            }
        } catch (e: Exception) {
            // Malformed config leaves the tag list as it is
        }
        return result
    }

}
