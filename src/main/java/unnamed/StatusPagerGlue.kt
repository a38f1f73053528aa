package unnamed

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixdedex.status.keeper.R

// What StatusPagerFragment names around its pager and its two tabs.

/** A page the pager built; the pages find their own view models, so nothing more is kept. */
class TabFragmentCreated(private val fragment: StatusPagerFragment) : (Int, BaseFragment) -> Unit {
    override fun invoke(position: Int, page: BaseFragment) {}
}

/** The page shown marks its tab: its label in the main colour and its underline shown. */
class PageSelectedListener(private val fragment: StatusPagerFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val context = fragment.context ?: return
        fragment.tabViews.forEachIndexed { index, tab ->
            tab.setTextColor(ContextCompat.getColor(context, if (index == position) R.color.main else R.color.grey))
        }
        fragment.binding.vStatus.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        fragment.binding.vDownload.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
    }
}

object PageScrolledNoOp : (Int, Float, Int) -> Unit {
    override fun invoke(position: Int, offset: Float, offsetPixels: Int) {}
}

object PageScrollStateNoOp : (Int) -> Unit {
    override fun invoke(state: Int) {}
}

/** A tap on the status tab already shown: the home pager shows the status page. */
class ShowStatusPageBlock(
    private val viewModel: MainViewModel,
    private val statusId: Int,
    private val continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.showPage(statusId)
}

fun ViewPager2.registerPageChangeListener(
    onPageScrolled: (Int, Float, Int) -> Unit,
    onPageScrollStateChanged: (Int) -> Unit,
    onPageSelected: (Int) -> Unit
) = registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onPageScrolled(position, positionOffset, positionOffsetPixels)

    override fun onPageScrollStateChanged(state: Int) = onPageScrollStateChanged(state)

    override fun onPageSelected(position: Int) = onPageSelected(position)
})

/** Makes a horizontal drag need three times the usual distance before the pager turns. */
fun ViewPager2.reduceDragSensitivity() {
    try {
        val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            .apply { isAccessible = true }.get(this) as RecyclerView
        val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
        touchSlop.set(recyclerView, touchSlop.get(recyclerView) as Int * 3)
    } catch (e: Exception) {
        ErrorReporter.instance.report(e)
    }
}

/** A click handler that runs only while the fragment has its view. */
fun View.setClickListener(fragment: BaseFragment, block: () -> Unit) =
    setOnClickListener { if (fragment.view != null) block() }

fun Activity.setStatusBarColor(color: Int, lightStatusBar: Boolean) =
    StatusBarUtil.changeStatusBarCol(this, color, lightStatusBar)

/** The pager's page at [index]: FragmentStateAdapter adds it to this fragment's children as "f<index>". */
fun StatusPagerFragment.getFragmentAt(index: Int): BaseFragment? =
    childFragmentManager.findFragmentByTag("f$index") as? BaseFragment
