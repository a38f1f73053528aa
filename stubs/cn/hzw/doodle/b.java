// Stand-in for the Doodle library cn.hzw.doodle (not served here): its obfuscated pen type
// (DoodlePen), with the pens the code uses.
package cn.hzw.doodle;

public enum b {
    BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC
}
