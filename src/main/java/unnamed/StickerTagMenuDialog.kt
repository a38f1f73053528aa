/*
 * Bottom-sheet menu that lists sticker tags from the shared StickerMenuViewModel. The view is
 * inflated by hand, and its binding is kept until onDestroyView. renderTags clears the tag layout
 * and adds one row per tag, showing its icon, name, description and whether it is the selected
 * tag. Tapping a row passes the tag to selectTag and dismisses the sheet. The list renders once
 * from the current value and again for every change the observer delivers.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdedex.status.data.remote.entities.StickerTag
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.viewbinding.ViewBindings

class StickerTagMenuDialog : BaseBottomSheetDialog() {

    private val viewModel: StickerMenuViewModel by sharedViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Rendering checks it, so a late call
     * skips all view work.
     */
    private var binding: AdBannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.v_menu, container, false)
        // A missing child is reported by its resource name, so a layout mismatch fails at once
        // during inflation.
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.linearLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.linearLayout)
            )
        val binding = AdBannerBinding(inflate as ConstraintLayout, linearLayout)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Renders the current tags at once, and the observer re-renders on changes. The list may
        // be built twice at start, and clearing first keeps the rows from being duplicated.
        viewModel.tags.value?.let(::renderTags)

        viewModel.tags.observe(viewLifecycleOwner, {
            renderTags(it)
        })
    }

    private fun renderTags(tags: List<StickerTag>) {
        binding?.let {
            // Cleared first, so a re-render replaces the rows instead of appending to them.
            it.tagLayout?.removeAllViews()
        }
        // Each row gets its own closure that selects its tag and then dismisses the sheet.
        tags.forEach { tag ->
            val bannerModeClick = { stickerTag: StickerTag ->
                viewModel.selectTag(stickerTag)
                dismissAllowingStateLoss()
            }

            // Inflate one menu row and resolve its child views
            val view = LayoutInflater.from(context).inflate(R.layout.v_menu_tag, null, false)
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon)
                )
            val ivSelector = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_selector)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_selector)
                )
            val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc)
                )
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                )
            val root = view as ConstraintLayout

            // A tag with no entry in the icon map falls back to one generic drawable.
            ivIcon.setImageResource(
                StickerTagIcons.iconsById[tag.id] ?: R.drawable.ic_filter_staffpack
            )
            tvTitle.text = tag.name
            tvDesc.text = tag.description

            // Selection is compared by id. When nothing is selected, null matches no non-null id
            // and the row shows as unselected.
            ivSelector.isSelected = viewModel.selectedTag.value?.id == tag.id

            // The listener holds both the closure and the tag, so a tap runs selectTag and then
            // dismissAllowingStateLoss.
            root.setOnClickListener(TagClickListener(bannerModeClick, tag))

            binding?.let {
                it.tagLayout?.addView(root)
            }
        }
    }

    /**
     * The base class sends this tag, with the class name, to analytics.
     */
    override fun getDialogTag() = "sticker_tag_menu_dialog"
}
