// Stand-in for the Doodle library cn.hzw.doodle (not served here): the editor's ready / save callbacks.
package cn.hzw.doodle;

import android.graphics.Bitmap;

public interface IDoodleListener {
    void initDoodle(DoodleView doodle);

    void saveDoodleBitmap(DoodleView doodle, Bitmap bitmap, Runnable runnable);
}
