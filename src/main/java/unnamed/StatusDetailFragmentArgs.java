/*
 * Reads the detail screen's StatusDetailArgs from a Bundle into a map under "args" and gives value
 * equality over that one entry. fromBundle accepts a bundle only when the key is present with a
 * non-null value. Otherwise it throws IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.ixdedex.status.args.StatusDetailArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args of status_detail_dest: holds the StatusDetailArgs under the key "args".
 */
public class StatusDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static StatusDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        StatusDetailFragmentArgs __result = new StatusDetailFragmentArgs();
        // Uses this class's loader so the parcelled or serialized StatusDetailArgs can be
        // unmarshalled from the bundle.
        bundle.setClassLoader(StatusDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("args")) {
            // This check is on the class itself, not the stored value, so the same branch is taken
            // on every call.
            if (Parcelable.class.isAssignableFrom(StatusDetailArgs.class) || Serializable.class.isAssignableFrom(StatusDetailArgs.class)) {
                StatusDetailArgs args = (StatusDetailArgs) bundle.get("args");
                if (args == null) {
                    throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("args", args);
                return __result;
            }
            throw new UnsupportedOperationException(StatusDetailArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public StatusDetailArgs getArgs() {
        // An unchecked cast of the map entry; it yields null when nothing was put under "args".
        return (StatusDetailArgs) arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || StatusDetailFragmentArgs.class != object.getClass()) {
            return false;
        }
        StatusDetailFragmentArgs that = (StatusDetailFragmentArgs) object;
        // Two instances differ if only one holds the key, even when both lookups would return
        // null.
        if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
            return false;
        }
        return getArgs() != null ? getArgs().equals(that.getArgs()) : that.getArgs() == null;
    }

    @Override
    public int hashCode() {
        // A missing args hashes to 31; otherwise the result is 31 plus the args' own hash.
        return 31 + (getArgs() != null ? getArgs().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StatusDetailFragmentArgs{args=" + getArgs() + "}";
    }
}
