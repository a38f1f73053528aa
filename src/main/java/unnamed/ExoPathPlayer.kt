package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Replaces whatever the player holds with a single media source built from path, then rebuilds the
 * playback info for it.
 */
fun SimpleExoPlayer.playFromPath(context: Context?, path: String) {
    Log.e("SimpleExoPlayer", "playFromPath, path: $path")
    var versionName: String? = "?"
    try {
        // context must not be null: the !! throws before any player state is touched.
        val packageName = context!!.packageName
        versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        // the version stays "?"
    }
    // With a failed lookup this reads "com.ixdedex.status.keeper/? (Linux;Android <release>)
    // ExoPlayerLib/2.16.1".
    val userAgent = "com.ixdedex.status.keeper" + "/" + versionName + " (Linux;Android " +
            Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.16.1"
    val dataSourceFactory = DefaultDataSourceFactory(context!!, userAgent)
    val createMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(MediaItem.fromUri(Uri.parse(path)))
    // Replaces the playlist with this one source, prepares it and starts playing when ready.
    setMediaSource(createMediaSource)
    prepare()
    playWhenReady = true
}
