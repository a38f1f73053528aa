/*
 * Single-method callback that receives a non-null androidx.fragment.app.o together with the
 * Fragment.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface FragmentCallback {
	void onFragmentAttached (
		@NonNull androidx.fragment.app.o fm,
		@NonNull Fragment f
	);
}
