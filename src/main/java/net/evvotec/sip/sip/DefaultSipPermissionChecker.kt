/*
 * Reports call permissions from the RECORD_AUDIO runtime permission alone; status is a getter, so
 * each read asks PermissionsManager again.
 */
package net.evvotec.sip.sip

import android.Manifest
import android.content.Context
import net.evvotec.sip.utils.permissions.PermissionsManager

class DefaultSipPermissionChecker(private val context: Context, private val permissionsManager: PermissionsManager): SipPermissionChecker {

  override val status: CallPermissionsStatus get() = if (permissionsManager.isPermissionGranted(context, Manifest.permission.RECORD_AUDIO)) CallPermissionsStatus.Granted else CallPermissionsStatus.NotGranted
}

/**
 * True only for Granted.
 */
fun SipPermissionChecker.isGranted(): Boolean = status == CallPermissionsStatus.Granted
