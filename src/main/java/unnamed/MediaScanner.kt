package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore

/** Tells the media store about a saved image so the gallery shows it. */
object MediaScanner {
    @Suppress("DEPRECATION")
    fun scanFile(contentResolver: ContentResolver, path: String) {
        // From Android 10 the media store takes no file path; the file stays the app's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, path)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        }
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
