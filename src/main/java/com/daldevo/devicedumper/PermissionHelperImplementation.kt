/*
 * Checks whether the Context holds a given permission by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED.
 */
package com.daldevo.devicedumper

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionHelperImplementation (private val context: Context
) :PermissionHelperInterface{

    /**
     * Any other result gives false.
     */
    fun hasPermission(permission: String): Boolean {
        return if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            false
        }
    }
}
