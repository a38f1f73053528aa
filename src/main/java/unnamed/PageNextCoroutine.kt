/*
 * Moves the story view model forward by one step: to the next page of the current story, to the
 * next story, or to a finished signal when neither remains. It sets isPageLoading first, then
 * returns quietly if the stories, the page action or the story's pages are null. Page changes
 * publish a modified copy of the list on the UI side rather than changing the existing list.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.TikTokStory

suspend fun pageNext(viewModel: TikTokStoryViewModel) {
    viewModel.isPageLoading = true
    val stories = viewModel.stories.value ?: return
    val action = viewModel.pageAction.value ?: return
    val storyPosition: Int = action.position
    val tiktokStory = stories[storyPosition]
    val tiktok = tiktokStory.pages ?: return
    val nextPos: Int = tiktok.position.plus(1)
    // For example, position 2 of 3 status infos gives nextPos 3, which is not below 3, so control
    // moves on to the next story.
    if (nextPos < tiktok.statusInfos.size) {
        val tiktokStoryList = arrayListOf<TikTokStory>()
        tiktokStoryList.addAll(stories)
        tiktokStoryList[storyPosition] = tiktokStory.copy(pages = tiktok.copy(position = nextPos))
        viewModel.launchUi {
            viewModel.stories.value = tiktokStoryList
            viewModel.pageIndex.value = storyPosition
        }
    } else {
        if ((storyPosition + 1) < stories.size) {
            viewModel.selectPosition(storyPosition + 1, true)
        } else {
            viewModel.launchUi { viewModel.pageFinished.value = Unit }
        }
    }
}
