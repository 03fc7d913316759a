/*
 * Exposes the current call permission status as a single read-only property.
 */
package net.evvotec.sip.sip

interface SipPermissionChecker {
    val status: CallPermissionsStatus
}
