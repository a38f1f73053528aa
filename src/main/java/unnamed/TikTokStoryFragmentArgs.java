/*
 * Reads the one required navigation argument, a TikTokStoryArgs stored under "args", out of a
 * Bundle and exposes it through getArgs. fromBundle is the only code here that fills the arguments
 * map, and equals, hashCode and toString all read the value back through getArgs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.ixdedex.status.args.TikTokStoryArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args of tik_tok_story_dest: the TikTokStoryArgs under the key "args", as Android's build
 * would generate it.
 */
public class TikTokStoryFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static TikTokStoryFragmentArgs fromBundle(Bundle bundle) {
        TikTokStoryFragmentArgs __result = new TikTokStoryFragmentArgs();
        // A Bundle value of an app class can only be read back with the app's class loader.
        bundle.setClassLoader(TikTokStoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("args")) {
            // Both checks test the class itself, not the Bundle, so their outcome is the same on
            // every call; if neither holds, UnsupportedOperationException follows.
            if (Parcelable.class.isAssignableFrom(TikTokStoryArgs.class) || Serializable.class.isAssignableFrom(TikTokStoryArgs.class)) {
                TikTokStoryArgs args = (TikTokStoryArgs) bundle.get("args");
                if (args == null) {
                    throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("args", args);
                return __result;
            }
            throw new UnsupportedOperationException(TikTokStoryArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue");
    }

    public TikTokStoryArgs getArgs() {
        return (TikTokStoryArgs) arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TikTokStoryFragmentArgs.class != object.getClass()) {
            return false;
        }
        TikTokStoryFragmentArgs that = (TikTokStoryFragmentArgs) object;
        // An instance holding the key and one without it are unequal, even when both would report
        // a null args.
        if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
            return false;
        }
        if (getArgs() != null) {
            return getArgs().equals(that.getArgs());
        } else {
            return that.getArgs() == null;
        }
    }

    @Override
    public int hashCode() {
        // Depends only on args, as equals does, so equal instances hash alike; an instance whose
        // args is null hashes to 31 + 0 = 31.
        return 31 + (getArgs() != null ? getArgs().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TikTokStoryFragmentArgs{"
                + "args="
                + getArgs()
                + "}";
    }
}
