package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region

/** Canvas implementation that wraps Android's [android.graphics.Canvas]. */
class l6 : rn {
  /**
   * Every call draws on whichever Canvas is held here at that moment, so reassigning it redirects
   * later drawing.
   */
  var a: Canvas = m6.a
  private val b by lazy(LazyThreadSafetyMode.NONE) { Rect() }
  private val c by lazy(LazyThreadSafetyMode.NONE) { Rect() }

  override fun e(left: Float, top: Float, right: Float, bottom: Float, paint: nb2) {
    a.drawRect(left, top, right, bottom, paint.a())
  }

  override fun c(dx: Float, dy: Float) {
    a.translate(dx, dy)
  }

  // An operation of 0 clips out the path, any other value clips to it
  fun h(path: ic2, clipOp: Int) {
    // Only a c7 carries an android.graphics.Path; any other ic2 throws
    // UnsupportedOperationException.
    a.clipPath(
      (path as? c7)?.a ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
      if (clipOp == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT
    )
  }

  override fun f() = un.a(a, true)
  override fun b() = un.a(a, false)

  override fun a() {
    a.save()
  }

  override fun d() {
    a.restore()
  }
}
