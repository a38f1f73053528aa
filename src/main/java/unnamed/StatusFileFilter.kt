package unnamed

import java.io.File
import java.io.FileFilter

/**
 * Accepts the status media files: images (.jpg, .gif, .webp) and videos (.mp4). Folders and
 * other files, such as .nomedia, are left out.
 */
object StatusFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        val name = file.name
        return file.isFile && (name.endsWith(".jpg") || name.endsWith(".gif") || name.endsWith(".mp4") || name.endsWith(".webp"))
    }
}

/**
 * The WhatsApp apps whose statuses are scanned: first the app's folder name, second its package,
 * which names its folder under Android/media. Each gives "<folder>/Media/.Statuses" and
 * "Android/media/<package>/<folder>/Media/.Statuses" on external storage.
 */
val whatsAppPackages: List<Pair<String, String>> = listOf(
    Pair("WhatsApp", "com.whatsapp"),
    Pair("WhatsApp Business", "com.whatsapp.w4b")
)
