/*
 * Returns the local Bluetooth adapter's name only if the app holds the Bluetooth permission for
 * the running Android version. Otherwise, or on any exception, it returns "unknown".
 */
package com.daldevo.devicedumper.connection

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import com.daldevo.devicedumper.PermissionHelperImplementation

class AndroidBluetooth(context: Context, private val permissionHelper: PermissionHelperImplementation) : Bluetooth{


    @get:SuppressLint("MissingPermission")
    override val bluetoothName: String
        get() {
            return try {

                // API S and above use BLUETOOTH_CONNECT; older versions check BLUETOOTH.
                val btPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    "android.permission.BLUETOOTH_CONNECT" else "android.permission.BLUETOOTH"
                if ((permissionHelper.hasPermission(btPermission)).not())
                    // The throw sends a missing permission into the catch below, which returns
                    // "unknown".
                    throw RuntimeException("Access Bluetooth permission not granted")
                val btn = BluetoothAdapter.getDefaultAdapter().name
                btn

            } catch (Error: Exception) {
                "unknown"
            }
    }

}
