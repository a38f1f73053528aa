/*
 * Shows the sticker packs for the tag chosen in the sticker menu. The list view model belongs to
 * this fragment, while the menu view model is shared with the activity, so a tag selected outside
 * this page reaches it too. onViewCreated builds the adapter, then observes the stickers and the
 * selected tag, and finally asks the menu to load its tags. Pack clicks navigate to the detail
 * page, and links open in an external viewer.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.adapter.StickerPackAdapter
import com.ixdedex.status.args.StickerDetailArgs
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.keeper.databinding.FStickerListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen's sticker page: the packs of the selected tag, best rated first; the tag's name
 * opens the tag menu, a pack opens its detail page.
 */
class StickerListFragment : BaseFragment() {
    lateinit var binding: FStickerListBinding
    val viewModel: StickerListViewModel by viewModel()
    /**
     * Activity-scoped through Koin's sharedViewModel, unlike viewModel above.
     */
    val menuViewModel: StickerMenuViewModel by sharedViewModel()
    private val adRepository: AdRepository by inject()

    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stickerAdapter: StickerPackAdapter
        private set

    override fun getScreenName(): String = "sticker_list"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FStickerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSticker.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets its callbacks here: openStickerPack for a pack, openUrl for links and
        // adRepository::getAdConfig for its ad slots.
        stickerAdapter = StickerPackAdapter(viewLifecycleOwner, ::openStickerPack, StickerListCallback(this), ::openUrl, adRepository::getAdConfig)
        binding.rvSticker.adapter = stickerAdapter
        binding.tvTagName.setOnClickListener { ShowDialogAction2(this)() }
        // Observing with viewLifecycleOwner ends the observers when the view is destroyed, so a
        // recreated view does not receive updates twice.
        viewModel.stickers.observe(viewLifecycleOwner) { stickerAdapter.submitList(it) }
        menuViewModel.selectedTag.observe(viewLifecycleOwner, StickerTagSelectedHandler(this)::invoke)
        menuViewModel.loadTags()
    }

    private fun openStickerPack(info: StickerInfo?) {
        // A null pack is ignored.
        info ?: return
        findNavController().navigate(MainNavDirections.MainDestToStickerDetail(StickerDetailArgs(info)))
    }

    private fun openUrl(url: String) {
        // Blank links are skipped, and a failure to start a viewer, such as no app handling the
        // URI, is reported rather than crashing the page.
        if (url.isBlank()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ErrorReporter.instance.report(e)
        }
    }
}
