/*
 * Runs an Android31Action only when bluetooth access can be used. On Android 12 (API 31) and
 * later, it calls the implementer's runOnAndroid31 if BLUETOOTH_CONNECT is granted and returns
 * null if it is not; on older versions it calls runFallback.
 */
package net.evvotec.sip.utils.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import net.evvotec.sip.utils.version.Android31Action

interface BluetoothConnectAction<T> : Android31Action<T> {

    fun runBluetoothConnect(context: Context, permissionsManager: PermissionsManager): T? {
        return object : Android31Action<T?> {

            override fun runOnAndroid31(): T? {
                return if (permissionsManager.isPermissionGranted(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    this@BluetoothConnectAction.runOnAndroid31()
                } else {
                    null
                }
            }

            override fun runFallback(): T {
                return this@BluetoothConnectAction.runFallback()
            }
        }.let { action ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) action.runOnAndroid31() else runFallback()
        }
    }
}
