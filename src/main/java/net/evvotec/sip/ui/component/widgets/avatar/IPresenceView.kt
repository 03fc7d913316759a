/*
 * Declares no members; it only tags presence-showing types.
 */
package net.evvotec.sip.ui.component.widgets.avatar

interface IPresenceView
