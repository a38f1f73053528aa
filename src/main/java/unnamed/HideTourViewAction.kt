/*
 * Callable that hides clTour with GONE, so it takes no layout space.
 */
package unnamed

import android.view.View

class HideTourViewAction(private val binding: FragmentDetailBinding) : () -> Unit {

  override fun invoke() {
    binding.clTour.visibility = View.GONE
  }
}
