/*
 * Hosts the full-screen story viewer, a pager whose pages share one ExoPlayer held by a lazily
 * built StoryPagerAdapter. onViewCreated wires the pager, the activity lifecycle and the
 * view-model observers, then after a short delay asks the view model to load the stories from the
 * navigation args. Page swipes only post a PageAction to the view model, and the observers
 * registered here react to it and to other view-model state. Teardown is split: onDestroyView
 * stops the player and detaches it from the current holder, while onDestroy releases the player.
 */
package com.ixdedex.status.ui.tik_tok_story

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixdedex.status.adapter.StoryPagerAdapter
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BaseDialogFragment
import unnamed.BaseFragment
import unnamed.TikTokStoryNavAction
import unnamed.TikTokStoryVisibilityListener
import unnamed.PageActionObserver
import com.ixdedex.status.keeper.databinding.FTikTokStoryBinding
import unnamed.StatusViewModel
import unnamed.TikTokStoryFragmentArgs
import unnamed.TikTokStoryViewModel
import unnamed.loadStories
import unnamed.postDelayedOnView
import unnamed.playFromPath
import unnamed.registerPageChangeListener

class TikTokStoryFragment : BaseFragment() {
    /**
     * Holds the target page and whether the move should animate; swipes post it with withAnimation
     * false because the pager has already moved.
     */
    data class PageAction(val position: Int, val withAnimation: Boolean)

    private val tikTokStoryFragmentArgs: TikTokStoryFragmentArgs by navArgs()
    lateinit var binding: FTikTokStoryBinding
    var dialog: BaseDialogFragment? = null
    /**
     * Activity-scoped view model created for the TIK_TOK_STORY list type; here only its events and
     * download state are observed.
     */
    private val sharedViewModel: StatusViewModel by sharedViewModel {
        parametersOf(StatusListArgs(StatusListType.TIK_TOK_STORY))
    }
    val viewModel: TikTokStoryViewModel by viewModel {
        parametersOf(tikTokStoryFragmentArgs.args)
    }
    /**
     * Built on first access and kept for the fragment's life, so one player serves every page and
     * outlives view recreation; each callback holds this fragment.
     */
    val adapter: StoryPagerAdapter by lazy {
        val player = SimpleExoPlayer.Builder(requireContext()).build()
        StoryPagerAdapter(
            player,
            requireActivity().lifecycle,
            LeftClickAction(this),
            RightClickAction(this),
            PageChangeHandler(this),
            NativeAdLoader(this),
        )
    }
    private var firstResume = true
    var currentStoryId = ""

    /**
     * Attaches the shared player to the page at [position] and starts its current status,
     * but only while the adapter's lifecycle is at least resumed.
     */
    fun playStory(position: Int) {
        // The pager's first child is cast to RecyclerView so holders can be looked up by adapter
        // position; a page that is not laid out yet yields null and nothing plays.
        val recyclerView = binding.vp2Status[0] as RecyclerView
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is StoryPagerAdapter.VideoViewHolder) {
            val pagerAdapter = adapter
            if (pagerAdapter.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val story = pagerAdapter.currentList[position]
                pagerAdapter.currentVideoHolder = holder
                val itemBinding = holder.binding
                // Detaching the view and stopping the shared player before loading the new path
                // keeps the old page from showing the new video; with no path, the page stays
                // detached and silent.
                itemBinding.playerView.player = null
                pagerAdapter.player.stop()
                val pathToPlay = story.pages?.getCurrentPage()?.getPathToPlay(holder.itemView.context)
                if (pathToPlay != null) {
                    pagerAdapter.player.playFromPath(holder.itemView.context, pathToPlay)
                    itemBinding.playerView.player = pagerAdapter.player
                }
            }
        }
    }

    /**
     * Prepares the pages around [position] and preloads the statuses of their stories.
     */
    fun preloadNearby(position: Int) {
        val recyclerView = binding.vp2Status[0] as RecyclerView
        val holders = ArrayList<RecyclerView.ViewHolder>()
        // Covers the page and one on each side; for example, position 0 checks -1, 0 and 1, and
        // positions without a laid-out holder are skipped.
        for (i in position - 1..position + 1) {
            recyclerView.findViewHolderForAdapterPosition(i)?.let { holders.add(it) }
        }
        for (holder in holders) {
            if (holder is StoryPagerAdapter.VideoViewHolder) {
                adapter.bindStory(holder, holder.layoutPosition)
            }
            val layoutPosition = holder.layoutPosition
            // layoutPosition is -1 for a holder without layout and can run past a list that has
            // changed, so both bounds are checked and a failed lookup becomes null.
            val story = if (layoutPosition >= 0 && layoutPosition < adapter.itemCount) {
                try {
                    adapter.currentList[layoutPosition]
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // Each status of the story gets its own launchDataLoad call.
            story?.pages?.statusInfos?.forEach { statusInfo ->
                viewModel.run {
                    launchDataLoad {
                        preloadStatus(statusInfo)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FTikTokStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        // The adapter stops observing the activity lifecycle and the holder is cleared, so
        // PageChangeHandler's ready branch finds nothing to animate once the view is gone.
        adapter.let { pagerAdapter ->
            requireActivity().lifecycle.removeObserver(pagerAdapter)
            pagerAdapter.player.stop()
            pagerAdapter.currentVideoHolder?.binding?.storyIndexView?.animator?.cancel()
            pagerAdapter.currentVideoHolder?.binding?.playerView?.player = null
            pagerAdapter.currentVideoHolder = null
        }
        // Leaving the viewer asks mainViewModel to refresh the SHORTS list.
        mainViewModel.run {
            launchDataLoad {
                refreshStatusList(StatusListType.SHORTS)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player outlives the view, so it is released only here, once the fragment itself is
        // destroyed.
        adapter.player.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with the removeObserver in onDestroyView, so a recreated view registers
        // the adapter again.
        requireActivity().lifecycle.addObserver(adapter)
        binding.let {
            it.vp2Status.apply {
                // Keeps three pages on each side attached, which keeps alive the neighbours that
                // preloadNearby asks for.
                offscreenPageLimit = 3
                adapter = this@TikTokStoryFragment.adapter
            }
            val window = requireActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.BLACK
            it.vp2Status.registerPageChangeListener(
                onPageScroll = {},
                onPageSelected = { position -> viewModel.pageAction.value = PageAction(position, false) },
            )
        }
        viewModel.apply {
            observeViewModelEvents(events)
            successState.observe(viewLifecycleOwner, Observer(SuccessObserver(this@TikTokStoryFragment)))
            pageAction.observe(viewLifecycleOwner, Observer(PageActionObserver(this@TikTokStoryFragment)))
            destroyState.observe(viewLifecycleOwner, Observer(TikTokStoryNavAction(this@TikTokStoryFragment)))
        }
        sharedViewModel.apply {
            observeViewModelEvents(events)
            // A download running while the viewer is shown: its downloading dialog.
            downloadingStateLive.observe(viewLifecycleOwner, Observer(TikTokStoryVisibilityListener(this@TikTokStoryFragment)))
        }
        // The stories from the navigation args load 500 ms after the view exists, through a delay
        // posted to the view.
        postDelayedOnView(500) {
            val stories = tikTokStoryFragmentArgs.args.stories
            viewModel.run {
                launchDataLoad {
                    loadStories(stories)
                }
            }
        }
    }

    /**
     * Dismissal that allows state loss also works after the state has been saved; clearing the
     * field makes a repeat call do nothing.
     */
    fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    override fun currentTag(): String = "tik_tok_story"
}
