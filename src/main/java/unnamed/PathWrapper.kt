/*
 * Holds an Android Path with its own bounds rectangle and matrix, each created once per wrapper.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

class PathWrapper(val internalPath: Path = Path()) : PathShape {
    val bounds: RectF = RectF();

    val matrix = Matrix()
}
