/*
 * Holds one app state transition and serialises it by adding both states to the JSON built by the
 * parent event.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateEvent extends ReportEvent {
    public final int previousState;
    public final int currentState;

    public AppStateEvent(int previousState, int currentState) {
        super(0);
        // Any negative state collapses to -1, so -5 becomes -1 and the JSON only ever carries -1
        // or a non-negative value.
        this.previousState = previousState < 0 ? -1 : previousState;
        this.currentState = currentState < 0 ? -1 : currentState;
    }

    @Override // unnamed.ReportEvent
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.app.current.state", this.currentState);
        json.put("fl.app.previous.state", this.previousState);
        return json;
    }
}
