/*
 * Holds two replaceable, nullable callbacks, one for allowing and one for declining.
 */
package net.evvotec.anymeeting.common.ui

class PermissionActions(
    var onAllow: (() -> Unit)?,
    var onDecline: (() -> Unit)?
)
