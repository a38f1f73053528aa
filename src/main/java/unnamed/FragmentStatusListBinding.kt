/*
 * Binds a status list screen's views by id. bind casts the given view to the root
 * ConstraintLayout, looks up each child with child, and nests the permission and toolbar bindings
 * built from their own child views.
 */
package unnamed

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdedex.status.keeper.R

/** View binding of f_status_list: one status list (toolbar, banners, tag row, grid, empty view). */
class FragmentStatusListBinding(
    val root: ConstraintLayout,
    val bDownToTop: ImageView,
    val rvStatus: RecyclerView,
    val rvTagList: RecyclerView,
    val sTab: View,
    val srlStatus: SwipeRefreshLayout,
    val vManageExternalStoragePermission: VPermissionBinding,
    val vPermission: VPermissionBinding,
    val vToolBar: VToolBarBinding,
    val vsEmpty: ViewStub
) {
    // The names StatusScrollListener reads.
    val recyclerView: RecyclerView get() = rvStatus
    /**
     * These getters are aliases over the same views, so both sets of names reach one object.
     */
    val ivDownToTop: ImageView get() = bDownToTop

    companion object {
        /**
         * The argument order must match the constructor's: both permission views take
         * VPermissionBinding, so swapping them would compile yet bind the wrong view.
         */
        fun bind(view: View) = FragmentStatusListBinding(
            view as ConstraintLayout,
            child(view, R.id.b_down_to_top), child(view, R.id.rv_status), child(view, R.id.rv_tag_list),
            child(view, R.id.s_tab), child(view, R.id.srl_status),
            VPermissionBinding.bind(child(view, R.id.v_manage_external_storage_permission)),
            VPermissionBinding.bind(child(view, R.id.v_permission)),
            VToolBarBinding.bind(child(view, R.id.v_tool_bar)),
            child(view, R.id.vs_empty)
        )
    }
}

/**
 * StatusListBinding is only another name for this class, not a separate type.
 */
typealias StatusListBinding = FragmentStatusListBinding
