/*
 * Turns one splice info section held in a ByteBuffer into a ParseResult carrying a splice command,
 * or an empty ParseResult when the command type is not handled or the private data does not fit.
 * Two readers walk the same bytes: bitReader reads the bit-packed header fields, then byteReader,
 * positioned just past them, reads the byte-aligned command body for types 0, 4, 5, 6 and 255. The
 * TimestampAdjuster is kept between calls and replaced only when the context's sectionPts stops
 * matching its offset. It turns parsed times into playback positions for the insert and
 * time-signal commands. Wherever a flag says a time or duration is absent, -9223372036854775807L
 * is stored instead.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses splice info sections.
 */
public final class SpliceInfoSectionParser extends SectionParser {

  /**
   * Both readers are re-pointed at the new data on every parse, so nothing they hold carries over
   * between sections.
   */
  public final ByteHolder byteReader = new ByteHolder();
  public final BitReader bitReader = new BitReader(1);
  /**
   * Created on the first parse and kept across calls; the command cases read it, so it must be set
   * before the switch.
   */
  public TimestampAdjuster timestampAdjuster;

  @Override
  public ParseResult parse(SectionContext context, ByteBuffer bb) {
    // We use a new TimestampAdjuster whenever the source's timestamp offset changes.
    if (timestampAdjuster == null || context.sectionPts != timestampAdjuster.getTimestampOffset()) {
      // The new adjuster starts from sectionOrigin and is given an offset of sectionOrigin minus
      // sectionPts.
      timestampAdjuster = new TimestampAdjuster(context.sectionOrigin);
      timestampAdjuster.setOffset(context.sectionOrigin - context.sectionPts);
    }

    // Data is read from index 0 of the backing array up to limit, so the buffer must be
    // array-backed, with the section starting at index 0.
    byte[] sampleData = bb.array();
    int limit = bb.limit();
    byteReader.setData(sampleData, limit);
    bitReader.reset(sampleData, limit);

    bitReader.skipBits(39);
    // The 33-bit value is one high bit plus 32 low bits: a high bit of 1 and low bits 0x10 give
    // 0x100000010.
    long ptsAdjustment = bitReader.readBits(1);
    ptsAdjustment = (ptsAdjustment << 32) | bitReader.readBits(32);
    bitReader.skipBits(20);

    int spliceCommandLength = bitReader.readBits(12);
    int spliceCommandType = bitReader.readBits(8);

    // Move the byte reader to the start of the splice command.
    byteReader.skip(14);
    // The bit fields read above total 39 + 1 + 32 + 20 + 12 + 8 = 112 bits, the same 14 bytes that
    // were skipped, so every case starts reading at its command body.
    SpliceCommand splice;
    switch (spliceCommandType) {
      case 0:
        splice = new SpliceNullCommand();
        break;
      case 4: {
        // The event count is one unsigned byte, so a schedule holds 0 to 255 events.
        int spliceCount = byteReader.readUnsignedByte();
        ArrayList<SpliceScheduleCommand.Event> events = new ArrayList<>(spliceCount);
        for (int i = 0; i < spliceCount; i++) {
          long spliceEventId = byteReader.readUnsignedInt();
          // Only the top bit of this byte is the cancel flag; a cancelled event reads nothing
          // more, and its other fields take the defaults in the else branch.
          boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
          ArrayList<SpliceScheduleCommand.ComponentSplice> componentSpliceList = new ArrayList<>();
          boolean outOfNetworkIndicator;
          boolean programSpliceFlag;
          long utcSpliceTime;
          boolean autoReturn;
          long breakDurationUs;
          int uniqueProgramId;
          int availNum;
          int availsExpected;
          if (!spliceEventCancelIndicator) {
            // Flag bits: 0x80 is out-of-network, 0x40 is program splice and 0x20 is duration
            // present.
            int headerByte = byteReader.readUnsignedByte();
            outOfNetworkIndicator = (headerByte & 0x80) != 0;
            programSpliceFlag = (headerByte & 0x40) != 0;
            boolean durationFlag = (headerByte & 0x20) != 0;
            utcSpliceTime = programSpliceFlag ? byteReader.readUnsignedInt() : -9223372036854775807L;
            // Without a program-wide time, each component carries its own tag and a 32-bit UTC
            // splice time.
            if (!programSpliceFlag) {
              int componentCount = byteReader.readUnsignedByte();
              componentSpliceList = new ArrayList<>(componentCount);
              for (int j = 0; j < componentCount; j++) {
                int componentTag = byteReader.readUnsignedByte();
                long componentUtcSpliceTime = byteReader.readUnsignedInt();
                componentSpliceList.add(
                    new SpliceScheduleCommand.ComponentSplice(componentTag, componentUtcSpliceTime));
              }
            }
            if (durationFlag) {
              // Multiplying before dividing keeps precision, and the product fits in a long:
              // 2700000 ticks become 2700000 * 1000 / 90 = 30000000 µs, which is 30 seconds.
              long firstByte = byteReader.readUnsignedByte();
              autoReturn = (firstByte & 0x80L) != 0L;
              // 33-bit duration in 90 kHz ticks, converted to microseconds.
              breakDurationUs = ((firstByte & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
            } else {
              autoReturn = false;
              breakDurationUs = -9223372036854775807L;
            }
            uniqueProgramId = byteReader.readUnsignedShort();
            availNum = byteReader.readUnsignedByte();
            availsExpected = byteReader.readUnsignedByte();
          } else {
            outOfNetworkIndicator = false;
            programSpliceFlag = false;
            utcSpliceTime = -9223372036854775807L;
            autoReturn = false;
            breakDurationUs = -9223372036854775807L;
            uniqueProgramId = 0;
            availNum = 0;
            availsExpected = 0;
          }
          events.add(new SpliceScheduleCommand.Event(spliceEventId, spliceEventCancelIndicator,
              outOfNetworkIndicator, programSpliceFlag, componentSpliceList, utcSpliceTime,
              autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected));
        }
        splice = new SpliceScheduleCommand(events);
        break;
      }
      case 5: {
        long spliceEventId = byteReader.readUnsignedInt();
        boolean spliceEventCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
        // Stays empty when the program splice flag is set or the event is cancelled; only the
        // component branch replaces it.
        List<SpliceInsertCommand.ComponentSplice> componentSpliceList = Collections.emptyList();
        boolean outOfNetworkIndicator;
        boolean programSpliceFlag;
        boolean spliceImmediateFlag;
        long programSplicePts;
        boolean autoReturn;
        long breakDurationUs;
        int uniqueProgramId;
        int availNum;
        int availsExpected;
        if (!spliceEventCancelIndicator) {
          int headerByte = byteReader.readUnsignedByte();
          outOfNetworkIndicator = (headerByte & 0x80) != 0;
          programSpliceFlag = (headerByte & 0x40) != 0;
          boolean durationFlag = (headerByte & 0x20) != 0;
          // Bit 0x10 marks an immediate splice, which carries no splice time at either the program
          // or the component level.
          spliceImmediateFlag = (headerByte & 0x10) != 0;
          // A program time is read only for a timed program splice; an immediate splice or a
          // component splice stores the absent value.
          programSplicePts = programSpliceFlag && !spliceImmediateFlag
              ? TimeSignalCommand.parseSpliceTime(byteReader, ptsAdjustment)
              : -9223372036854775807L;
          if (!programSpliceFlag) {
            int componentCount = byteReader.readUnsignedByte();
            ArrayList<SpliceInsertCommand.ComponentSplice> components = new ArrayList<>(componentCount);
            for (int i = 0; i < componentCount; i++) {
              int componentTag = byteReader.readUnsignedByte();
              long componentSplicePts;
              if (!spliceImmediateFlag) {
                componentSplicePts = TimeSignalCommand.parseSpliceTime(byteReader, ptsAdjustment);
              } else {
                componentSplicePts = -9223372036854775807L;
              }
              // Each component keeps both its parsed time and the playback position the adjuster
              // maps it to.
              components.add(new SpliceInsertCommand.ComponentSplice(componentTag, componentSplicePts,
                  timestampAdjuster.adjustTsTimestamp(componentSplicePts)));
            }
            componentSpliceList = components;
          }
          if (durationFlag) {
            long firstByte = byteReader.readUnsignedByte();
            autoReturn = (firstByte & 0x80L) != 0L;
            // 33-bit duration in 90 kHz ticks, converted to microseconds.
            breakDurationUs = ((firstByte & 1L) << 32 | byteReader.readUnsignedInt()) * 1000L / 90L;
          } else {
            autoReturn = false;
            breakDurationUs = -9223372036854775807L;
          }
          uniqueProgramId = byteReader.readUnsignedShort();
          availNum = byteReader.readUnsignedByte();
          availsExpected = byteReader.readUnsignedByte();
        } else {
          programSplicePts = -9223372036854775807L;
          outOfNetworkIndicator = false;
          programSpliceFlag = false;
          spliceImmediateFlag = false;
          autoReturn = false;
          breakDurationUs = -9223372036854775807L;
          uniqueProgramId = 0;
          availNum = 0;
          availsExpected = 0;
        }
        splice = new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator,
            outOfNetworkIndicator, programSpliceFlag, spliceImmediateFlag, programSplicePts,
            timestampAdjuster.adjustTsTimestamp(programSplicePts), componentSpliceList, autoReturn,
            breakDurationUs, uniqueProgramId, availNum, availsExpected);
        break;
      }
      case 6: {
        // A time signal carries only a splice time, which is stored together with the playback
        // position derived from it.
        long ptsTime = TimeSignalCommand.parseSpliceTime(byteReader, ptsAdjustment);
        long playbackPositionUs = timestampAdjuster.adjustTsTimestamp(ptsTime);
        splice = new TimeSignalCommand(ptsTime, playbackPositionUs);
        break;
      }
      case 255: {
        long identifier = byteReader.readUnsignedInt();
        // The private bytes are what remains of the command after its 4-byte identifier; a command
        // length of 10 leaves 6 bytes.
        int privateLength = spliceCommandLength - 4;
        // A negative length, or one that runs past limit, yields no command, so the parse ends
        // with an empty ParseResult.
        if (privateLength < 0 || privateLength > limit - byteReader.position) {
          splice = null;
          break;
        }
        byte[] commandBytes = new byte[privateLength];
        System.arraycopy(byteReader.data, byteReader.position, commandBytes, 0, privateLength);
        byteReader.position += privateLength;
        splice = new PrivateCommand(identifier, commandBytes, ptsAdjustment);
        break;
      }
      default:
        splice = null;
        break;
    }
    return splice == null ? new ParseResult() : new ParseResult(splice);
  }
}
