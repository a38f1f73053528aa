/*
 * Seek map built on two parallel lists in which index i pairs a time in microseconds with a byte
 * position, seeded with time 0 at firstEntryPosition. getSeekPoints floor-searches the times and,
 * unless the match is exact or is the last entry, adds the following entry as a second point;
 * getTimeUs floor-searches the positions and returns the paired time.
 */
package unnamed;

public final class IndexSeekMap implements SeekMap {
  public long durationUs;
  public final long dataSize;
  public final LongArrayList timesUs;
  public final LongArrayList positions;

  public IndexSeekMap(long durationUs, long firstEntryPosition, long dataSize) {
    this.durationUs = durationUs;
    this.dataSize = dataSize;
    timesUs = new LongArrayList(2, null);
    positions = new LongArrayList(2, null);
    timesUs.add(0);
    positions.add(firstEntryPosition);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getDataSize() {
    return dataSize;
  }

  @Override
  public SeekMapContainer.SeekMapResult getSeekPoints(long timeUs) {
    int leftIndex = SeekUtil.binarySearchFloor(timesUs, timeUs, true, true);
    long seekTime = timesUs.get(leftIndex);
    SeekPoint leftSeekPoint = new SeekPoint(seekTime, positions.get(leftIndex));
    // With times [0, 1000000], timeUs 500000 gives points at 0 and 1000000, while timeUs 0 or any
    // time past 1000000 gives a single point.
    if (seekTime != timeUs && leftIndex != timesUs.size - 1) {
      SeekPoint rightSeekPoint =
          new SeekPoint(timesUs.get(leftIndex + 1), positions.get(leftIndex + 1));
      return new SeekMapContainer.SeekMapResult(leftSeekPoint, rightSeekPoint);
    } else {
      return new SeekMapContainer.SeekMapResult(leftSeekPoint);
    }
  }

  @Override
  public long getTimeUs(long position) {
    int index = SeekUtil.binarySearchFloor(positions, position, true, true);
    return timesUs.get(index);
  }

  /**
   * Compares against the last stored time: with a last time of 2000000, 2050000 counts as near
   * (50000 < 100000), and any earlier time also counts because the difference is negative.
   */
  public boolean isNearLastTime(long timeUs) {
    return (timeUs - timesUs.get(timesUs.size - 1)
        < 100000L);
  }
}
