/*
 * Callable with two modes, selected by kind, that act on a shared HeartbeatStore, each running
 * while holding the store's lock so the two cannot interleave. Kind 0 records one heartbeat for
 * the current time and user agent and returns null. Any other kind drains every stored heartbeat
 * and deletes it. It then returns the heartbeats as a version "2" JSON payload that is
 * gzip-compressed and Base64-encoded into a string.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {

    /**
     * 0 selects recording; every other value selects draining.
     */
    public final int kind;

    public final HeartbeatStore store;

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0: {
                HeartbeatStore heartbeatStore = this.store;
                synchronized (heartbeatStore) {
                    heartbeatStore.storage.get().storeHeartbeat(System.currentTimeMillis(), heartbeatStore.userAgentProvider.get().getUserAgent());
                    return null;
                }
            }
            default: {
                final HeartbeatStore storage = this.store;
                synchronized (storage) {
                    final HeartbeatStorage storage2 = storage.storage.get();
                    final List<HeartbeatEntry> list = storage2.getAllHeartbeats();
                    // Storage is cleared as soon as its contents are copied, so a later drain
                    // returns only heartbeats stored after this one.
                    storage2.deleteAllHeartbeats();
                    final JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); ++i) {
                        final HeartbeatEntry heartbeatEntry = list.get(i);
                        final JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("agent", heartbeatEntry.getUserAgent());
                        jsonObject2.put("dates", new JSONArray(heartbeatEntry.getUsedDates()));
                        jsonArray.put(jsonObject2);
                    }
                    final JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("heartbeats", jsonArray);
                    jsonObject3.put("version", "2");
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // flags 11 = URL_SAFE | NO_WRAP | NO_PADDING
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        // Inner streams close first, so the gzip trailer is written and the Base64
                        // output flushed before the buffer is read at the return.
                        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipOutputStream.write(jsonObject3.toString().getBytes("UTF-8"));
                        }
                    }
                    return byteArrayOutputStream.toString("UTF-8");
                }
            }
        }
    }

    public HeartbeatTask(HeartbeatStore heartbeatStore, int n) {
        this.kind = n;
        this.store = heartbeatStore;
    }
}
