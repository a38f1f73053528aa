/*
 * Callbacks for the doodle image activity. initDoodle sets the doodle's starting size, pen, shape,
 * color and zoom from doodleParams and fills the activity's per-pen size map. saveDoodleBitmap
 * writes the finished bitmap as a JPEG under the app's files directory. Both read activity fields
 * with !!, so these fields must already be set.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import cn.hzw.doodle.b
import cn.hzw.doodle.c
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.imageedit.DoodleImageActivity
import java.io.File
import java.io.FileOutputStream

class DoodleActivityHelper(private val activity: DoodleImageActivity) : DoodleCallbacks {

    override fun initDoodle(doodle: DoodleView?) {
        // The size seek bar can reach the smaller of the container's width and height.
        activity.sizeSeekBar!!.max =
            Math.min(activity.doodleContainer!!.width, activity.doodleContainer!!.height)
        var size = 0f
        // A unit size wins over a pixel size: with paintUnitSize 2 and a unit size of 3, the size
        // is 6. If that is 0 or less, paintPixelSize is used when positive; otherwise the doodle
        // keeps its current size.
        if (activity.doodleParams!!.paintUnitSize > 0) {
            size = activity.doodleParams!!.paintUnitSize * activity.doodle!!.getUnitSize()
        }
        if (size <= 0) {
            size = if (activity.doodleParams!!.paintPixelSize > 0) activity.doodleParams!!.paintPixelSize else activity.doodle!!.size
        }
        activity.doodle!!.size = size
        activity.doodle!!.pen = b.BRUSH
        activity.doodle!!.shape = c.HAND_WRITE
        activity.doodle!!.color =
            DoodleColor(activity.doodleParams!!.paintColor)
        if (activity.doodleParams!!.zoomerScale <= 0) {
            activity.findViewById<View>(R.id.btn_zoomer)!!.visibility = View.GONE
        }
        activity.doodle!!.setZoomerScale(activity.doodleParams!!.zoomerScale)
        activity.touchGestureListener!!.setSupportScaleItem(activity.doodleParams!!.supportScaleItem)
        activity.penSizeMap[b.BRUSH] = activity.doodle!!.size
        // Mosaic and copy pens get 20 units, text 18 and bitmap 80, each multiplied by the
        // doodle's unit size; brush and eraser share the chosen size.
        val mosaicUnit = 20
        activity.penSizeMap[b.MOSAIC] = mosaicUnit * activity.doodle!!.unitSize
        activity.penSizeMap[b.COPY] = mosaicUnit * activity.doodle!!.unitSize
        activity.penSizeMap[b.ERASER] = activity.doodle!!.size
        activity.penSizeMap[b.TEXT] = 18 * activity.doodle!!.unitSize
        activity.penSizeMap[b.BITMAP] = 80 * activity.doodle!!.unitSize
    }

    override fun saveDoodleBitmap(doodle: DoodleView, bitmap: Bitmap, runnable: Runnable?) {
        val saveDir = File(
            activity.filesDir,
            "edited/statuses"
        )
        val saveFile = File(saveDir, System.currentTimeMillis().toString() + ".jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(saveFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
            MediaScanner.scanFile(activity.contentResolver, saveFile.absolutePath)
            bitmap.recycle()
            // The bitmap is recycled after compressing, so it must not be drawn again; the result
            // runnable is posted to the UI thread.
            activity.runOnUiThread(DoodleResultRunnable(activity, 2))
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            // Any exception while saving ends the activity with result code -111.
            activity.setResult(-111)
            activity.finish()
        } finally {
            // Closing in finally covers both outcomes; fos stays null if the stream was never
            // opened.
            StreamUtils.closeQuietly(fos)
        }
    }
}
