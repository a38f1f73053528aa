// Stand-in for the Doodle library cn.hzw.doodle (not served here): its obfuscated shape type
// (DoodleShape), with the shape the code uses.
package cn.hzw.doodle;

public enum c {
    HAND_WRITE
}
