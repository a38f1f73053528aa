/*
 * Shows a repost dialog for a status. onCreateView inflates the layout and binds six child views.
 * onViewCreated reads the status from the arguments and attaches click listeners. onDestroyView
 * drops the binding. The binding exists only from view creation until its destruction, so
 * onViewCreated depends on onCreateView having succeeded first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.keeper.R

class RepostStatusDialog : BaseDialogFragment() {

  companion object {
    const val ZERO = 0
  }

  /**
   * Set in onCreateView and cleared in onDestroyView; the !! reads in onViewCreated throw
   * NullPointerException if it is null at that point.
   */
  private var binding: RepostStatusBinding? = null

  /**
   * Assigned only when the status_info argument is a StatusInfo; otherwise it keeps its earlier
   * value, which is null on a new instance.
   */
  private var statusInfo: StatusInfo? = null

  override fun getDialogTag(): String = "repost_status_dialog"

  override fun isBackPressable(): Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.v_repost_status, container, false)
    // 记录当前查找的控件 ID，缺失时用于报错
    var missingId = R.id.iv_close
    val ivClose = ViewFinder.findChildViewById<ImageView>(view, R.id.iv_close)
    if (ivClose != null) {
      missingId = R.id.iv_repost
      val ivRepost = ViewFinder.findChildViewById<ImageView>(view, R.id.iv_repost)
      if (ivRepost != null) {
        // The cast assumes the inflated root is a ConstraintLayout; any other type throws
        // ClassCastException before the remaining lookups run.
        val root = view as ConstraintLayout
        missingId = R.id.tv_desc
        val tvDesc = ViewFinder.findChildViewById<TextView>(view, R.id.tv_desc)
        if (tvDesc != null) {
          missingId = R.id.tv_repost
          val tvRepost = ViewFinder.findChildViewById<TextView>(view, R.id.tv_repost)
          if (tvRepost != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewFinder.findChildViewById<TextView>(view, R.id.tv_title)
            if (tvTitle != null) {
              missingId = R.id.v_repost
              val vRepost = ViewFinder.findChildViewById<View>(view, R.id.v_repost)
              if (vRepost != null) {
                // Because of the nested checks, the binding is built only when all six views are
                // found; the root layout fills two of the constructor slots.
                val viewBinding = RepostStatusBinding(
                  root,
                  ivClose,
                  ivRepost,
                  root,
                  tvDesc,
                  tvRepost,
                  tvTitle,
                  vRepost,
                ).also { binding = it }
                return viewBinding.root
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; at that point missingId holds that view's ID, and
    // the ID is turned into its resource name for the exception message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (arguments?.getSerializable("status_info") as? StatusInfo)?.also {
      statusInfo = it
    }

    binding!!
    isCancelable = true

    val viewBinding = binding!!
    // Both views use the same listener class, told apart only by the second argument: 0 for the
    // repost view and 1 for the close icon.
    viewBinding.vRepost.setOnClickListener(RepostStatusClickListener(this, 0))
    viewBinding.ivClose.setOnClickListener(RepostStatusClickListener(this, 1))
  }
}
