/*
 * Parcelable pair of a string list and a list of androidx.fragment.app.b items, which Android
 * rebuilds from a Parcel through CREATOR. writeToParcel writes the names and then the fragments,
 * and the Parcel constructor reads them back in that same order. Changing one order without the
 * other would mix up the two lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FragmentManagerState implements Parcelable {
    public static final Parcelable.Creator<FragmentManagerState> CREATOR;
    public final List<androidx.fragment.app.b> fragments;
    public final List<String> names;

    static {
        CREATOR = new Parcelable.Creator<FragmentManagerState>() {
            @Override
            public FragmentManagerState createFromParcel(final Parcel parcel) {
                return new FragmentManagerState(parcel);
            }

            @Override
            public FragmentManagerState[] newArray(final int n) {
                return new FragmentManagerState[n];
            }
        };
    }

    public FragmentManagerState(final List<String> names, final List<androidx.fragment.app.b> fragments) {
        this.names = names;
        this.fragments = fragments;
    }

    public FragmentManagerState(final Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.fragments = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.fragments);
    }
}
