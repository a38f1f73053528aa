// Stand-in for the Doodle library cn.hzw.doodle (not served here): the editor's touch handling,
// reduced to the one setting the code makes.
package cn.hzw.doodle;

public class DoodleOnTouchGestureListener {
    public boolean supportScaleItem;

    public void setSupportScaleItem(boolean supportScaleItem) {
        this.supportScaleItem = supportScaleItem;
    }
}
