/*
 * Declares an interface with no members, so it can serve only as a type marker.
 */
package net.evvotec.sip.ui.fragments.voicemail

interface IViewHolderListener
