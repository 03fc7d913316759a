/*
 * Marker interface with no members, tagging views and helpers that show presence.
 */
package net.evvotec.sip.ui.widgets.avatar

public interface IPresenceView
