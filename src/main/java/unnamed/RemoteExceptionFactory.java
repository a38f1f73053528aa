/*
 * Passes message and cause to zzcgt.zzg, then returns a new RemoteException that carries neither.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcgt;

public final class RemoteExceptionFactory {

    public static RemoteException createRemoteException(String message,Throwable cause) {
        zzcgt.zzg(message, cause);
        return new RemoteException();
    }

}
