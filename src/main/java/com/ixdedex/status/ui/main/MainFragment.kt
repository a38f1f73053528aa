/*
 * Builds the home screen's pager. onViewCreated sorts MainViewModel's status modes by their index
 * values, gives the resulting keys to MainPagerAdapter and labels each tab from the same list.
 * After that, the view model's page and viewPagerPageable, observed for the view's lifetime, set
 * which page shows and whether the user can swipe.
 */
package com.ixdedex.status.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixdedex.status.keeper.R
import com.ixdedex.status.keeper.databinding.FMainBinding
import unnamed.BaseFragment
import unnamed.HotStatusFragment
import unnamed.MessagesRecoverFragment
import unnamed.StatusListFragment
import unnamed.StatusPagerFragment
import unnamed.StickerListFragment
import unnamed.UserInputEnabledSetter
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.args.putArgs
import com.ixdedex.status.data.remote.entities.enums.StatusListType

/**
 * The home screen (main_dest): one page per status mode that MainViewModel.initStatusModes names,
 * in its index order, with a tab each.
 */
class MainFragment : BaseFragment() {

    lateinit var binding: FMainBinding

    /**
     * Set in onViewCreated; getAdapter throws UninitializedPropertyAccessException if it is called
     * before that.
     */
    private lateinit var adapter: MainPagerAdapter

    /**
     * Builds each page's fragment from the mode key at its position. FragmentStateAdapter may drop
     * pages and ask for them again, so createFragment returns a new fragment on every call.
     */
    class MainPagerAdapter(fragment: Fragment, val items: List<String>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = items.size

        // A page whose screen is not in the app yet stays empty.
        override fun createFragment(position: Int): Fragment = when (items[position]) {
            "messages_recover" -> MessagesRecoverFragment()
            "status" -> StatusPagerFragment()
            "shorts" -> StatusListFragment().also { it.putArgs(StatusListArgs(StatusListType.SHORTS)) }
            "hot" -> HotStatusFragment()
            "sticker" -> StickerListFragment()
            "downloaded" -> StatusListFragment().also { it.putArgs(StatusListArgs(StatusListType.DOWNLOADED)) }
            else -> Fragment()
        }
    }

    fun getAdapter(): MainPagerAdapter = adapter

    override fun getScreenName(): String = "main"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, modes {status=1, hot=0, sticker=2} give pages [hot, status, sticker].
        // sortedBy is stable, so equal values keep the map's iteration order.
        val pages = mainViewModel.initStatusModes().entries.sortedBy { it.value }.map { it.key }
        adapter = MainPagerAdapter(this, pages)
        binding.viewPager.adapter = adapter
        // Tabs and pages read the same pages list, so each tab names the page at its position.
        // Keys without a title of their own fall back to R.string.status.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titleOf(pages[position]))
        }.attach()
        // Each page index the view model emits becomes the pager's current item.
        mainViewModel.page.observe(viewLifecycleOwner, Observer { binding.viewPager.currentItem = it })
        mainViewModel.viewPagerPageable.observe(viewLifecycleOwner, UserInputEnabledSetter(this)::invoke)
    }

    private fun titleOf(page: String): Int = when (page) {
        "shorts" -> R.string.shorts
        "hot" -> R.string.hot
        "messages_recover" -> R.string.messages_recover
        "downloaded" -> R.string.download
        "sticker" -> R.string.sticker
        else -> R.string.status
    }
}
