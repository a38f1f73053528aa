// Stand-in for the Doodle library cn.hzw.doodle (not served here): the drawing surface. It shows
// the picture and draws nothing on it; save() hands the picture back unchanged.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class DoodleView extends ImageView {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private float size;
    private float zoomerScale;
    private b pen;
    private c shape;
    private DoodleColor color;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        setImageBitmap(bitmap);
        size = getUnitSize() * 6;
    }

    /** One unit: a pixel of the picture at its fitted scale, here 1. */
    public float getUnitSize() {
        return 1f;
    }

    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
    public b getPen() { return pen; }
    public void setPen(b pen) { this.pen = pen; }
    public c getShape() { return shape; }
    public void setShape(c shape) { this.shape = shape; }
    public DoodleColor getColor() { return color; }
    public void setColor(DoodleColor color) { this.color = color; }
    public void setZoomerScale(float zoomerScale) { this.zoomerScale = zoomerScale; }

    /** Tells the listener the surface is ready. */
    public void ready() {
        listener.initDoodle(this);
    }

    /** Hands the listener a copy of the picture to save. */
    public void save() {
        listener.saveDoodleBitmap(this, bitmap.copy(Bitmap.Config.ARGB_8888, false), null);
    }
}
