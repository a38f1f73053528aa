/*
 * Tracks a position in microseconds as a stored base plus the time elapsed on the injected clock
 * since the base was set. start records the start time only once; resetPosition replaces the base
 * and, while started, restarts the elapsed count. setPlaybackParameters first folds the position
 * reached so far into the base, so time already elapsed is measured with the old parameters.
 * getPositionUs adds the elapsed part only while started.
 */
package unnamed;

public final class PlaybackPositionTracker implements PositionTracker {
    public final Clock clock;

    public com.google.android.exoplayer2.u playbackParams;
    public boolean started;

    public long startTimeMs;

    public long positionUs;

    public PlaybackPositionTracker(Clock clock) {
        this.clock = clock;
        playbackParams = com.google.android.exoplayer2.u.n;
    }

    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (started) {
            startTimeMs = clock.elapsedRealtime();
        }
    }

    public void start() {
        if (!started) {
            startTimeMs = clock.elapsedRealtime();
            started = true;
        }
    }

    @Override
    public com.google.android.exoplayer2.u getPlaybackParameters() {
        return playbackParams;
    }

    @Override
    public void setPlaybackParameters(com.google.android.exoplayer2.u playbackParams) {
        if (started) {
            resetPosition(getPositionUs());
        }
        this.playbackParams = playbackParams;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.positionUs;
        if (started) {
            long elapsedMs = clock.elapsedRealtime() - startTimeMs;
            com.google.android.exoplayer2.u params = this.playbackParams;
            // At normal speed the elapsed time maps directly; otherwise it is scaled.
            if (params.k == 1.0F) {
                positionUs += PlayerUtil.msToUs(elapsedMs);
            } else {
                positionUs += elapsedMs * params.m;
            }
        }
        return positionUs;
    }
}
