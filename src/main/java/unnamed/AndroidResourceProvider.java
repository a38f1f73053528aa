/*
 * Holds the Android Resources object for ResourceProvider users; the constructor rejects null with
 * a NullPointerException.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public class AndroidResourceProvider implements ResourceProvider {

    public final Resources resources;

    public AndroidResourceProvider(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }
}
