/*
 * Two outcomes of a call permission check: granted or not granted.
 */
package net.evvotec.sip.sip

sealed interface CallPermissionsStatus {
  data object Granted: CallPermissionsStatus

  data object NotGranted: CallPermissionsStatus
}
