/*
 * Converts between playback time and byte offset for a stream whose data arrives at one fixed
 * bitrate. The constructor fixes where the data starts, the frame step and the duration.
 * getSeekPoints turns a time into a frame-aligned offset kept inside the data, and bytesToUs turns
 * an offset back into microseconds.
 */
package unnamed;

/**
 * A {@link SeekMap} that maps seek positions to {@code byte}
 * offsets assuming a constant bitrate.
 */
public class BitrateSeekMap implements SeekMap {

	public final long totalSize;
	public final long dataStart;
	public final int frameSize;
	public final int bitrate;
	public final long dataSize;
	public final boolean allowSeeksIfLengthUnknown;

	public BitrateSeekMap(
		long inputLength,
		long firstFramePosition,
		int averageBitrate,
		int bytesPerFrame,
		boolean allowSeeksIfLengthUnknown
	) {
		totalSize=inputLength;
		dataStart=firstFramePosition;
		// A bytesPerFrame of -1 becomes a step of 1 so that the frame alignment in getSeekPoints
		// never divides by -1.
		frameSize=bytesPerFrame==-1?1:bytesPerFrame;
		bitrate=averageBitrate;
		this.allowSeeksIfLengthUnknown=allowSeeksIfLengthUnknown;
		if(inputLength==-1) {
			dataSize=-1;
			// duration unknown
			durationUs=-9223372036854775807L;
		} else {
			dataSize=inputLength - firstFramePosition;
			durationUs=bytesToUs(
				inputLength, firstFramePosition, averageBitrate
			);
		}
	}

	public static
	long bytesToUs(
		long position,
		long firstFramePosition,
		int bitrate
	) {
		// Offsets before the data start give 0. For example, 16000 bytes past the start at 128000
		// bits/s gives 16000*8*1000000/128000 = 1000000 µs.
		return Math.max(
			0L,position-firstFramePosition
		) * 8L * 1000000L/bitrate;
	}

	@Override
	public boolean isSeekable() {
		return dataSize!=-1L||allowSeeksIfLengthUnknown;
	}

	public long positionToTimeUs(long position) {
		return bytesToUs(position,dataStart,bitrate);
	}

	@Override
	public SeekPoints getSeekPoints(long timeUs) {
		if(dataSize==-1L&&!allowSeeksIfLengthUnknown) {
			return new SeekPoints(new SeekPoint(0,dataStart));
		}
		long position=timeUs*bitrate/8000000L;
		position=position / frameSize * frameSize;
		if(dataSize!=-1L) {
			// When the length is known, this keeps the target on the last full frame rather than
			// past the end of the data.
			position=Math.min(position, dataSize - frameSize);
		}
		position=Math.max(position, 0);
		position+=dataStart;
		long seekTimeUs=positionToTimeUs(position);
		SeekPoint seekPoint=new SeekPoint( seekTimeUs,position);
		// When the aligned point lands before the requested time and a further frame still lies
		// inside the input, the next frame is offered as a second point that brackets the target.
		if (dataSize!=-1L&&seekTimeUs<timeUs&&position+frameSize<totalSize) {
			long nextSeekTimeUs=positionToTimeUs(position+frameSize);
			return new SeekPoints
			(seekPoint, new SeekPoint(nextSeekTimeUs,position+frameSize));
		}
		return new SeekPoints
		(seekPoint);
	}

	@Override
	public long getDurationUs() {
		return durationUs;
	}

	public final long durationUs;
}
