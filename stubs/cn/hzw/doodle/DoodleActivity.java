// Stand-in for the Doodle library cn.hzw.doodle (not served here): the editor screen. It shows the
// picture of DoodleParams.imagePath with a size bar, a zoomer button and a done button; done saves
// the picture unchanged through the listener that doodleListener() gives.
package cn.hzw.doodle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.ixdedex.status.keeper.R;
import java.util.HashMap;

public abstract class DoodleActivity extends Activity {
    public static final String KEY_PARAMS = "key_doodle_params";

    public DoodleParams doodleParams;
    public DoodleView doodle;
    public FrameLayout doodleContainer;
    public SeekBar sizeSeekBar;
    public DoodleOnTouchGestureListener touchGestureListener = new DoodleOnTouchGestureListener();
    public HashMap<b, Float> penSizeMap = new HashMap<>();

    protected abstract IDoodleListener doodleListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doodleParams = (DoodleParams) getIntent().getSerializableExtra(KEY_PARAMS);
        Bitmap bitmap = doodleParams == null ? null : BitmapFactory.decodeFile(doodleParams.imagePath);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doodleContainer = new FrameLayout(this);
        doodle = new DoodleView(this, bitmap, doodleListener());
        doodleContainer.addView(doodle);
        root.addView(doodleContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        sizeSeekBar = new SeekBar(this);
        root.addView(sizeSeekBar);
        Button zoomer = new Button(this);
        zoomer.setId(R.id.btn_zoomer);
        root.addView(zoomer);
        Button done = new Button(this);
        done.setId(R.id.btn_doodle_done);
        done.setOnClickListener(v -> doodle.save());
        root.addView(done);
        setContentView(root);
        doodleContainer.post(() -> doodle.ready());
    }
}
