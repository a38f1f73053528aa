/*
 * Exposes a Paint through a single read-only property.
 */
package unnamed

import android.graphics.Paint

interface PaintProvider {
    val paint: Paint
}
