/*
 * Implements CustomEventListener with a constructor that takes two CustomEventAdapter instances
 * and a MediationListener and has an empty body.
 */
package unnamed;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class CustomEventBridge implements CustomEventListener {

    public CustomEventBridge(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, MediationListener listener){

    }

}
