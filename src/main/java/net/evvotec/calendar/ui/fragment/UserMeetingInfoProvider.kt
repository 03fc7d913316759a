/*
 * Declares no members, so implementing it adds only the type itself.
 */
package net.evvotec.calendar.ui.fragment

interface UserMeetingInfoProvider
