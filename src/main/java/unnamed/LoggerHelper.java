/*
 * Sends msg to the host by calling zzay(), then zzd(), then zza(msg).
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfr;

public final class LoggerHelper {

    public static void logDebugMessage(zzfr host,String msg) {
       host.zzay()
                .zzd()
                .zza(msg);
    }

}
