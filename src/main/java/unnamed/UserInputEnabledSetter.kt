/*
 * Casts its argument to Boolean and sets whether the fragment's pager accepts swipe input; any
 * other argument fails the cast.
 */
package unnamed

import com.ixdedex.status.ui.main.MainFragment

/**
 * 控制 ViewPager2 是否允许用户滑动。
 */
internal class UserInputEnabledSetter(
    private val fragment: MainFragment,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    val enabled = p1 as Boolean
    fragment.binding.viewPager.isUserInputEnabled = enabled
  }
}
