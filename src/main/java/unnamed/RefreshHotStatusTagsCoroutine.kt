/*
 * Fetches hot status tags for the shorts list and posts them on the UI thread, with "Hot" always
 * first.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.enums.StatusListType

suspend fun refreshHotStatusTags(viewModel: StatusListViewModel) {
    // Returns early unless the list type is SHORTS and the remote config flag is on, so other
    // lists never call the API.
    if (viewModel.listType != StatusListType.SHORTS ||
        !RemoteConfig.getInstance().getBoolean("is_shorts_hot_status_tag_list_enable")
    ) {
        return
    }

    // The country code comes from the application context.
    val hotStatusTagList = viewModel.rockyApiRepository.getHotStatusTagList(getCountryCode(KeeperApplication.getAppContext()))
    val tags = ArrayList<String>()
    // "Hot" is added before the fetched tags, so a response of [a, b] posts [Hot, a, b].
    tags.add("Hot")
    tags.addAll(hotStatusTagList.tags)
    viewModel.launchUi { viewModel.rockyStoryEvents.post(tags) }
}
