package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.exoplayer2.IllegalSeekPositionException
import java.util.Collections
import java.util.Objects

/**
 * Replaces whatever the player holds with a single media source built from path, then rebuilds the
 * playback info for it.
 */
fun com.google.android.exoplayer2.z.playFromPath(context: Context?, path: String) {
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
    val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
    val emp = EventListener()
    val fragmentTokenListener = FragmentTokenListener(emp)
    val build = com.google.android.exoplayer2.drm.a()
    val defaultLoadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.a()
    val playbackProperties = com.google.android.exoplayer2.p.p_2
    val build1 = com.google.android.exoplayer2.p.d.a()
    val build2 = com.google.android.exoplayer2.p.f.a(null)
    val of: List<Nothing> = Collections.emptyList()
    val of1: com.google.common.collect.f<Any> = ImmutableLists.empty
    val build3 = com.google.android.exoplayer2.p.g.a()
    val uri = Uri.parse(path)
    com.google.android.exoplayer2.util.a.e(build2.b == null || build2.a != null)
    val localConfiguration = if (uri != null) {
        val drm = if (build2.a != null) com.google.android.exoplayer2.p.f(build2, null) else null
        com.google.android.exoplayer2.p.i(uri, null, drm, null, of, null, of1, null, null)
    } else {
        null
    }
    val clippingProperties = build1.a()
    val liveConfiguration = com.google.android.exoplayer2.p.g(build3, null)
    val build5 = com.google.android.exoplayer2.p(
        "",
        clippingProperties,
        localConfiguration,
        liveConfiguration,
        com.google.android.exoplayer2.q.R,
        null
    )
    // Throws here if uri was null, since localConfiguration is only built for a non-null uri.
    Objects.requireNonNull(localConfiguration)
    val drmConfiguration = localConfiguration!!.c
    // With no DRM configuration, or below SDK 18, the shared a_4 manager is used and nothing is
    // cached.
    val drmSessionManager: com.google.android.exoplayer2.drm.d =
        if (drmConfiguration == null || SeekUtil.SDK_INT < 18) {
            com.google.android.exoplayer2.drm.d.a_4
        } else {
            // Under the lock, the manager in c is rebuilt only when the configuration differs from
            // the one in b, so callers with an equal configuration reuse one instance.
            synchronized(build.a_4) {
                if (!SeekUtil.areEqual(drmConfiguration, build.b)) {
                    build.b = drmConfiguration
                    build.c = build.a(drmConfiguration)
                }
                val manager = build.c
                Objects.requireNonNull(manager)
                manager
            }
        }
    // 1048576 is 1024 * 1024.
    val createMediaSource = com.google.android.exoplayer2.source.l(
        build5,
        dataSourceFactory,
        fragmentTokenListener,
        drmSessionManager,
        defaultLoadErrorHandlingPolicy,
        1048576,
        null
    )
    T()
    val impl = n
    Objects.requireNonNull(impl)
    val list = listOf(createMediaSource)
    impl.x()
    impl.w0()
    impl.G++
    if (!impl.v_2.isEmpty()) {
        impl.L(0, impl.v_2.size)
    }
    val arrayList = ArrayList<com.google.android.exoplayer2.s.c>()
    for (i in list.indices) {
        val cVar = com.google.android.exoplayer2.s.c(list[i] as com.google.android.exoplayer2.source.h, impl.w)
        arrayList.add(cVar)
        // New entries go in from index 0, in list order.
        impl.v_2.add(i + 0, com.google.android.exoplayer2.j.a(cVar.b, cVar.a.n))
    }
    impl.K = impl.K
        .cloneAndInsert(0, arrayList.size)
    val when_shuffle_disabled = PlaylistTimeline(impl.v_2, impl.K)
    if (when_shuffle_disabled.isEmpty() || -1 < when_shuffle_disabled.windowCount) {
        val firstWindowIndex = when_shuffle_disabled.getFirstWindowIndex(impl.F)
        val playbackInfo = impl.H(
            impl.O,
            when_shuffle_disabled,
            impl.C(when_shuffle_disabled, firstWindowIndex, -9223372036854775807L)
        )
        var state = playbackInfo.playbackState
        // When a window was found and the state is not 1, the state becomes 4 for an empty
        // timeline or an out-of-range index, otherwise 2.
        if (firstWindowIndex != -1 && state != 1) {
            state = if (when_shuffle_disabled.isEmpty() || firstWindowIndex >= when_shuffle_disabled.windowCount) 4 else 2
        }
        val newPlaybackInfo = playbackInfo.copyWithPlaybackState(state)
        val threadMessageHandler = impl.r
        val positionUs = SeekUtil.msToUs(-9223372036854775807L)
        // Message 17 carries the new sources, K, the start window and the position to the handler.
        val t = threadMessageHandler.r.j(
            17, com.google.android.exoplayer2.l.a(
                arrayList, impl.K, firstWindowIndex, positionUs, null
            )
        )
        val when_group_is_group_end = t as SystemHandlerWrapper.HandlerMessage
        when_group_is_group_end.sendToTarget()
        // The fifth argument is true only when the period uid changed and the old timeline was not
        // empty.
        impl.V(
            newPlaybackInfo,
            0,
            1,
            false,
            !impl.O.periodId.a.equals(newPlaybackInfo.periodId.a) && !impl.O.timeline.isEmpty(),
            4,
            impl.w(newPlaybackInfo),
            -1
        )
        k(0L)
        c()
        O(true)
    } else {
        throw IllegalSeekPositionException(when_shuffle_disabled, -1, -9223372036854775807L)
    }
}
