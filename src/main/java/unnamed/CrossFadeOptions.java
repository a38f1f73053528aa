package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Transition options for Drawable targets; create() supplies the preset.
 */
public final class CrossFadeOptions extends TransitionOptions<CrossFadeOptions, Drawable> {
    /**
     * Creates options whose transition is a cross fade lasting 300 ms.
     */
    public static CrossFadeOptions create() {
        CrossFadeOptions options = new CrossFadeOptions();
        options.transitionFactory = new CrossFadeFactory(300, false);
        return options;
    }
}
