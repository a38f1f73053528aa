package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixdedex.status.args.TikTokStoryArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment

/**
 * The TikTok story viewer: the stories with the page each one shows, the story on screen
 * ([pageAction]), and the end of the last story ([pageFinished]).
 */
class TikTokStoryViewModel(
    val args: TikTokStoryArgs,
    val downloadRepository: DownloadRepository,
    private val statusRepository: StatusRepository
) : BaseViewModel() {

    /** The stories as the pager shows them, each with its current page. */
    val stories = MutableLiveData<List<TikTokStory>>()

    /** The loaded list goes straight to the pager's stories. */
    val statusList: MutableLiveData<List<TikTokStory>> get() = stories
    val successState: LiveData<List<TikTokStory>> get() = stories

    /** The story to show, and whether the pager animates to it. */
    val pageAction = MutableLiveData<TikTokStoryFragment.PageAction>()

    /** The story whose page changed last. */
    val pageIndex = MutableLiveData<Int>()

    /** Set once the last page of the last story is done: the viewer closes. */
    val pageFinished = MutableLiveData<Unit>()
    val destroyState: LiveData<Unit> get() = pageFinished

    val progress = MutableLiveData<Float>()
    var progressPaused = false
    var isBuffering = false
    var isPageLoading = false

    private val currentStory: TikTokStory?
        get() = pageAction.value?.let { stories.value?.getOrNull(it.position) }

    fun currentUserId(): String = currentStory?.userID ?: ""

    fun currentPageId(): String {
        val story = currentStory ?: return ""
        return story.pageIDList.getOrNull(story.pages?.position ?: 0) ?: ""
    }

    /** Shows the story at [position]; called from any thread. */
    fun selectPosition(position: Int, withAnimation: Boolean) {
        launchUi { pageAction.value = TikTokStoryFragment.PageAction(position, withAnimation) }
    }

    /** Opens the story the user tapped in the strip, or the first one. */
    fun selectStory() {
        val index = stories.value?.indexOfFirst { it.userID == args.selectedTikTokStory?.userID } ?: -1
        selectPosition(if (index < 0) 0 else index, false)
    }

    suspend fun rightClick() = pageNext(this)

    /**
     * The previous page of the current story, or the previous story; nothing before the first
     * page of the first story.
     */
    suspend fun leftClick() {
        val list = stories.value ?: return
        val position = pageAction.value?.position ?: return
        val pages = list.getOrNull(position)?.pages ?: return
        if (pages.position > 0) {
            val updated = ArrayList(list)
            updated[position] = list[position].copy(pages = pages.copy(position = pages.position - 1))
            launchUi {
                stories.value = updated
                pageIndex.value = position
            }
        } else if (position > 0) {
            selectPosition(position - 1, true)
        }
    }

    /** Puts a copy of the status's video in its cache path, so it plays from the file. */
    suspend fun preloadStatus(statusInfo: StatusInfo) {
        statusRepository.cacheStatus(statusInfo)
    }
}

/** Koin definition of TikTokStoryViewModel: its parameter is the TikTokStoryArgs; it caches through the shorts repository. */
object TikTokStoryViewModelDefinition : (Scope, ParametersHolder) -> TikTokStoryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TikTokStoryViewModel = TikTokStoryViewModel(
        parameters.component1() as TikTokStoryArgs,
        scope.get(DownloadRepository::class, null, null),
        scope.get(StatusRepository::class, org.koin.core.qualifier.named(com.ixdedex.status.data.remote.entities.enums.StatusListType.SHORTS), null)
    )
}
