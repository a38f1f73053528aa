/*
 * Holds the sticker detail page's navigation arguments. fromBundle reads one StickerDetailArgs
 * from a Bundle, rejects a missing or null value and stores it in the map, and getCookie reads it
 * back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.ixdedex.status.args.StickerDetailArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the navigation arguments of the sticker detail page under the key "args". equals and
 * hashCode look only at that entry.
 */
public class StickerDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static StickerDetailFragmentArgs fromBundle(Bundle bundle) {
        StickerDetailFragmentArgs __result = new StickerDetailFragmentArgs();
        // The class loader must be set before bundle.get, so that a Parcelable StickerDetailArgs
        // is unmarshalled with this app's classes.
        bundle.setClassLoader(StickerDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("args")) {
            // A run-time check that the type can be held in a Bundle at all; if it cannot,
            // UnsupportedOperationException is thrown before any read.
            if (Parcelable.class.isAssignableFrom(StickerDetailArgs.class) || Serializable.class.isAssignableFrom(StickerDetailArgs.class)) {
                StickerDetailArgs args = (StickerDetailArgs) bundle.get("args");
                if (args == null) {
                    throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("args", args);
                return __result;
            }
            throw new UnsupportedOperationException(StickerDetailArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue");
    }

    public StickerDetailArgs getCookie() {
        return (StickerDetailArgs) arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison, so a subclass instance is never equal to this one.
        if (object == null || StickerDetailFragmentArgs.class != object.getClass()) {
            return false;
        }
        StickerDetailFragmentArgs that = (StickerDetailFragmentArgs) object;
        if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
            return false;
        }
        // When both sides lack the value, both getCookie calls return null and the instances are
        // equal.
        return getCookie() != null ? getCookie().equals(that.getCookie()) : that.getCookie() == null;
    }

    @Override
    public int hashCode() {
        // Without the value the hash is 31; otherwise it is 31 plus the args' own hash, which
        // keeps it consistent with equals.
        return 31 + (getCookie() != null ? getCookie().hashCode() : 0);
    }
}
