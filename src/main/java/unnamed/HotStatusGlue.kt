package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.keeper.R
import org.koin.core.parameter.DefinitionParameters as Parameters

// What HotStatusFragment and the HOT lists name around the hot statuses' pager.

/** View binding of layout f_hot_status, as Android's build would generate it. */
class FragmentHotStatusBinding private constructor(
    private val rootView: ConstraintLayout,
    val ivSetting: ImageView,
    val tlLanguageCode: TabLayout,
    val vp2Fragments: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHotStatusBinding =
            bind(inflater.inflate(R.layout.f_hot_status, parent, attachToParent))

        fun bind(view: View): FragmentHotStatusBinding {
            var missingId = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (ivSetting != null) {
                missingId = R.id.tl_language_code
                val tlLanguageCode = ViewBindings.findChildViewById<TabLayout>(view, missingId)
                if (tlLanguageCode != null) {
                    missingId = R.id.vp2_fragments
                    val vp2Fragments = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                    if (vp2Fragments != null) {
                        return FragmentHotStatusBinding(view as ConstraintLayout, ivSetting, tlLanguageCode, vp2Fragments)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}

/** The hot statuses' settings button: opens the settings screen. */
class HotStatusSettingsClick(private val fragment: HotStatusFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.findNavController().navigate(R.id.settings)
}

/** A click handler that runs only while the fragment has its view, and not again within 500 ms. */
fun View.singleClick(fragment: BaseFragment, handler: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (fragment.view != null && now - lastClick >= 500) {
            lastClick = now
            handler(it)
        }
    }
}

/**
 * Koin definition of the HOT lists' own statuses: none of their own (the hot statuses come in
 * through the list's hot view list), as for RECOMMENDED.
 */
object HotStatusFactory : (Scope, Parameters) -> StatusCacheSource {
    override fun invoke(scope: Scope, it: Parameters): StatusCacheSource = StatusCacheSource(
        StatusSourceType.HOT_VIEW, scope.get<StatusDataSource>(),
        scope.get<FileRepository>()
    )
}
