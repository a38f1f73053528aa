/*
 * Requests runtime permissions and turns the activity's result callback into a boolean callback.
 * When every permission is already held, the callback gets true at once. Otherwise a channel is
 * registered under a derived request code, the request is made, and a coroutine waits on the
 * channel. onRequestPermissionsResult must be forwarded from the activity to deliver the results.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PermissionHelper(val scope: CoroutineScope) {
    /**
     * Maps each pending request code to the channel awaiting its results; an entry is removed once
     * it has been answered.
     */
    val pendingRequests: MutableMap<Int, Channel<Map<String, Int>>> = HashMap()

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        scope.launch {
            val results = permissions.mapIndexed { index, permission ->
                permission to grantResults[index]
            }.associate { it }
            // Sends only when a request with this code is pending, and suspends until the waiting
            // receiver takes the map, since the channel is a rendezvous channel.
            pendingRequests[requestCode]?.send(results)
        }
    }

    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) = tryToGrantedPermission(activity, callback, *permissions) { code ->
        ActivityCompat.requestPermissions(activity, permissions, code)
    }

    fun tryToGrantedPermission(
        context: Context?,
        callback: (Boolean) -> Unit,
        vararg permissions: String,
        onRequest: (Int) -> Unit
    ) {
        if (permissions.all { permission ->
                context?.hasPermission(permission) == true
            }) {
            Log.e("PermissionHelper", "$permissions 已經有權限了")
            callback(true)
            return
        }
        // Request code derived from the sorted permission list
        val last = permissions.sorted().joinToString().hashCode() and 0xFFFF
        val channel = Channel<Map<String, Int>>().also {
            pendingRequests[last] = it
        }
        onRequest(last)
        scope.launch {
            // 是否全同意
            channel.receive().takeIf {
                it.isNotEmpty()
            }?.all { entry ->
                (entry.value == PackageManager.PERMISSION_GRANTED).also {
                    Log.e("PermissionHelper", "${entry.key} 請求權限結果：$it")
                }
            }?.let(callback)

            // Removing and closing the channel frees the code for a later request.
            pendingRequests.remove(last)?.close()
        }
    }

}

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
