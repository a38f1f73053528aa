/*
 * Navigation arguments holding one required NotificationRoomEntity under the key "room_entity".
 * fromBundle validates the entry and copies it out of a Bundle, getRoomEntity reads it back, and
 * equals, hashCode and toString are all derived from that one entry.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.ixdedex.status.data.local.entities.NotificationRoomEntity;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationRoomArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static NotificationRoomArgs fromBundle(Bundle bundle) {
        NotificationRoomArgs __result = new NotificationRoomArgs();
        // Setting this class's loader lets the Bundle rebuild the app's entity class when it
        // unparcels the value.
        bundle.setClassLoader(NotificationRoomArgs.class.getClassLoader());
        if (bundle.containsKey("room_entity")) {
            // Both interface checks depend only on the class type, so the outcome is the same on
            // every call; a type that is neither ends in UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NotificationRoomEntity.class) || Serializable.class.isAssignableFrom(NotificationRoomEntity.class)) {
                NotificationRoomEntity roomEntity = (NotificationRoomEntity) bundle.get("room_entity");
                if (roomEntity == null) {
                    throw new IllegalArgumentException("Argument \"room_entity\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("room_entity", roomEntity);
                return __result;
            }
            throw new UnsupportedOperationException(NotificationRoomEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A bundle without the key fails here, since the argument has no default.
        throw new IllegalArgumentException("Required argument \"room_entity\" is missing and does not have an android:defaultValue");
    }

    public NotificationRoomEntity getRoomEntity() {
        return (NotificationRoomEntity) arguments.get("room_entity");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || NotificationRoomArgs.class != object.getClass()) {
            return false;
        }
        NotificationRoomArgs that = (NotificationRoomArgs) object;
        // An instance made with new has an empty map, so it equals only another instance that also
        // lacks the key.
        if (arguments.containsKey("room_entity") != that.arguments.containsKey("room_entity")) {
            return false;
        }
        if (getRoomEntity() != null) {
            return getRoomEntity().equals(that.getRoomEntity());
        } else {
            return that.getRoomEntity() == null;
        }
    }

    @Override
    public int hashCode() {
        // A null entity hashes to 31.
        return 31 + (getRoomEntity() != null ? getRoomEntity().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotificationRoomFragmentArgs{"
                +"roomEntity="
                + getRoomEntity()
                + "}";
    }

}
