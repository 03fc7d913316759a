/*
 * Turns an incoming Intent or deep-link Uri into a NavigationTarget plus a Bundle of arguments,
 * and builds join and start links on EnvConfig.baseUrl. parseIntent prefers an explicit integer
 * target in the extras and otherwise hands the Intent's data Uri to parseUri, which classifies the
 * link mostly by its last path segment, in a fixed priority order. The predicates and the Bundle
 * extension helpers share one way of finding the meeting code: start, join and details links carry
 * it in the meeting_code query parameter, while any other link uses its last path segment. The
 * class keeps no state, so calls can come in any order.
 */
package net.evvotec.anymeeting.common.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.net.URL
import javax.inject.Inject
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.extensions.data.passwordPattern

/**
 * Has an empty injectable constructor and no fields, so every instance behaves the same.
 */
class MeetingIntentParser @Inject constructor() {

    /**
     * The destination plus the arguments that go with it.
     */
    data class NavigationData(val target: NavigationTarget, val args: Bundle)

    /**
     * Returns null when there is no explicit target and the Uri is null or matches no known link
     * shape.
     */
    fun parseIntent(intent: Intent?): NavigationData? {
        val extras = intent?.extras
        var targetFragment: Int = -1
        if (extras != null) {
            targetFragment = extras.getInt("target_meeting_fragment", -1)
            // The key is removed before the extras are reused as arguments, so the destination
            // never receives it.
            extras.remove("target_meeting_fragment")
        }
        return if (targetFragment >= 0 && extras != null) {
            // The integer is used as an index into the enum entries in their declared order; for
            // example, 2 selects HOME. It must be below the entry count, and reordering
            // NavigationTarget changes which target each index selects.
            NavigationData(NavigationTarget.values()[targetFragment], extras)
        } else {
            val uri = intent?.data
            parseUri(uri)
        }
    }

    /**
     * Adds name and email, then sets the start flag and adds meeting_code and external_event_id.
     */
    fun parseStartUriArgs(uri: Uri) = Bundle().apply {
        addUserInfoNavigationArgs(uri)
        addStartMeetingArgs(uri)
    }

    /**
     * When autoJoin is null, the auto_join query parameter decides, and an absent parameter gives
     * false. A non-null argument overrides the link.
     */
    fun parseJoinUriArgs(uri: Uri, autoJoin: Boolean? = null) = Bundle().apply {
        addUserInfoNavigationArgs(uri)
        addJoinNavigationArgsFromUri(uri)
        if (autoJoin == null) {
            addAutoJoinNavigationArg(uri)
        } else {
            addAutoJoinNavigationArg(autoJoin)
        }
    }

    /**
     * Always appends the "join" segment and auto_join=true. Null arguments are left out, and
     * parameters keep this order; for example, code "abc" alone gives
     * baseUrl/join?auto_join=true&meeting_code=abc.
     */
    fun getJoinMeetingUrl(
        meetingCode: String? = null,
        meetingPassword: String? = null,
        email: String? = null,
        name: String? = null
    ): String {
        val urlBuilder = Uri.parse(EnvConfig.baseUrl).buildUpon().apply {
            appendPath(NAVIGATION_MEETING_JOIN)
            appendQueryParameter("auto_join", true.toString())
            meetingCode?.let { appendQueryParameter("meeting_code", it) }
            meetingPassword?.let { appendQueryParameter("meeting_password", it) }
            email?.let { appendQueryParameter("email", it) }
            name?.let { appendQueryParameter("name", it) }
        }
        return urlBuilder.build().toString()
    }

    /**
     * Builds a "start" link the same way, with external_event_id placed before meeting_code.
     */
    fun getStartMeetingUrl(
        meetingCode: String? = null,
        externalEventId: String? = null
    ): String {
        val urlBuilder = Uri.parse(EnvConfig.baseUrl).buildUpon().apply {
            appendPath(NAVIGATION_MEETING_START)
            appendQueryParameter("auto_join", true.toString())
            externalEventId?.let { appendQueryParameter("external_event_id", it) }
            meetingCode?.let { appendQueryParameter("meeting_code", it) }
        }
        return urlBuilder.build().toString()
    }

    /**
     * Branches are tried top to bottom and the first match wins. For example,
     * "/m/calendar_connect" ends in the sign-up segment but is caught first by the full-path
     * confirm check. A link with exactly one path segment, such as "/abc123", goes to JOIN with
     * meeting code "abc123" unless that segment starts with a browser prefix, as "/signup" does.
     * The phone branch gives null when the phoneNumber parameter is missing.
     */
    fun parseUri(uri: Uri?): NavigationData? {
        return uri?.let {
            when {
                isCalendarConfirmUrl(it) -> NavigationData(
                    NavigationTarget.HOME,
                    Bundle().addCalendarConfirmationArgs(it)
                )
                isCalendarSignUpUrl(it) -> NavigationData(NavigationTarget.HOME, Bundle().addCalendarSignupArgs())
                isScheduleMeetingPath(it) -> NavigationData(NavigationTarget.HOME, Bundle().addScheduleMeetingArgs())
                isMeetingDetailsUrl(it) -> {
                    NavigationData(
                        NavigationTarget.HOME,
                        Bundle().addMeetingDetailsArgs(it)
                    )
                }
                isStartMeetingUrl(it) -> NavigationData(NavigationTarget.HOME, parseStartUriArgs(it))
                isJoinMeetingUrl(it) || (isValidMeetingUrlWithCode(it) && !isBrowserUrl(it)) -> {
                    NavigationData(NavigationTarget.JOIN, parseJoinUriArgs(it))
                }
                isPhoneUrl(it) -> getPhoneFromUrl(it)?.let { phoneNumber ->
                    NavigationData(
                        NavigationTarget.PHONE,
                        Bundle().apply { putString("phone_number", phoneNumber) }
                    )
                }
                else -> null
            }
        }
    }

    private fun isPhoneUrl(uri: Uri?) = (getPhoneFromUrl(uri) != null)

    /**
     * True only for exactly one path segment; a null Uri gives null, which does not equal 1.
     */
    private fun isValidMeetingUrlWithCode(uri: Uri?) = uri?.pathSegments?.size == 1

    private fun isScheduleMeetingPath(uri: Uri?) = if (uri == null) {
        false
    } else {
        uri.pathSegmentEquals(NAVIGATION_MEETING_SCHEDULE)
    }

    private fun isMeetingDetailsUrl(uri: Uri?) = if (uri == null) {
        false
    } else {
        uri.pathSegmentEquals(NAVIGATION_MEETING_DETAILS)
    }

    private fun getPhoneFromUrl(uri: Uri?): String? {
        // "tel.html" may appear at any position in the path, not just the last.
        if (uri != null && uri.pathSegments?.contains("tel.html") == true) {
            return uri.getQueryParameter("phoneNumber")
        }
        return null
    }

    /**
     * Takes capture group 1 of the shared passwordPattern from the whole link text, trimmed, or
     * null when nothing matches.
     */
    private fun getMeetingHashPassword(url: String): String? {
        val matcher = passwordPattern.matcher(url)
        if (matcher.find()) {
            return matcher.group(1)?.trim()
        }
        return null
    }

    private fun getMeetingCodeFromUrlString(url: String): String? {
        var meetingCode: String? = null
        try {
            val u = if (url.contains("://")) {
                URL(url)
            } else {
                URL("http://$url")
            }
            val urlPath = u.path
            // For "host/xyz" the path is "/xyz", so this gives "xyz". The words "start" and "join"
            // are ignored because they are route names, not codes.
            val lastPathSegment = urlPath.substringAfterLast("/")
            if (!arrayOf(NAVIGATION_MEETING_START, NAVIGATION_MEETING_JOIN).contains(lastPathSegment)) {
                meetingCode = lastPathSegment
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return meetingCode
    }

    private fun getMeetingCodeFromUri(uri: Uri): String? {
        val shouldUseExtraQueryPath = (
            isStartMeetingUrl(uri) || isJoinMeetingUrl(uri) ||
                isMeetingDetailsUrl(uri)
            )
        // For example, "/join?meeting_code=abc" gives "abc" from the query, and "/abc" gives "abc"
        // from the path.
        return if (shouldUseExtraQueryPath) {
            uri.getQueryParameter("meeting_code")
        } else {
            getMeetingCodeFromUrlString(uri.toString())
        }
    }

    private fun getExternalEventIdFromUri(uri: Uri?): String? {
        val shouldUseExtraQueryPath = (
            isStartMeetingUrl(uri) || isJoinMeetingUrl(uri) ||
                isMeetingDetailsUrl(uri)
            )

        // Only start, join and details links carry an external event id; every other link gives
        // null.
        return if (shouldUseExtraQueryPath) {
            uri?.getQueryParameter("external_event_id")
        } else {
            null
        }
    }

    private fun isStartMeetingUrl(uri: Uri?) = if (uri == null) {
        false
    } else {
        uri.pathSegmentEquals(NAVIGATION_MEETING_START)
    }

    private fun isJoinMeetingUrl(uri: Uri?) = if (uri == null) {
        false
    } else {
        uri.pathSegmentEquals(NAVIGATION_MEETING_JOIN)
    }

    private fun isCalendarSignUpUrl(uri: Uri?) = uri != null && uri.pathSegmentEquals(NAVIGATION_CALENDAR_SIGNUP)

    /**
     * Compares the whole path, not just its last segment.
     */
    private fun isCalendarConfirmUrl(uri: Uri?) = uri?.path == CALENDAR_CONFIRM_PATH

    /**
     * Only the last segment counts, so "/x/join" and "/join" both match; a path with no segments
     * gives null and never matches.
     */
    private fun Uri.pathSegmentEquals(segment: String) = pathSegments.lastOrNull() == segment

    /**
     * Case-insensitive prefix test on the first path segment; for example, "SignUp" matches
     * "signup". A null Uri or an empty path gives false.
     */
    private fun isBrowserUrl(uri: Uri?) = (uri?.pathSegments?.firstOrNull()?.let { firstSegment ->
        BROWSER_PATH_SEGMENTS.any { pathSegment ->
            firstSegment.startsWith(pathSegment, ignoreCase = true)
        }
    } ?: false)

    /**
     * These helpers use apply and return the same Bundle, so calls can be chained.
     */
    private fun Bundle.addStartMeetingArgs(uri: Uri) = apply {
        putBoolean("start_meeting", true)
        putString("meeting_code", getMeetingCodeFromUri(uri))
        putString("external_event_id", getExternalEventIdFromUri(uri))
    }

    private fun Bundle.addMeetingDetailsArgs(uri: Uri) = apply {
        putBoolean("meeting_details", true)
        putString("meeting_code", getMeetingCodeFromUri(uri))
        putString("external_event_id", getExternalEventIdFromUri(uri))
    }

    private fun Bundle.addScheduleMeetingArgs() = apply {
        putBoolean("schedule_meeting", true)
    }

    private fun Bundle.addCalendarSignupArgs() = apply {
        putBoolean("calendar_signup", true)
    }

    private fun Bundle.addCalendarConfirmationArgs(uri: Uri) = apply {
        putString("calendar_confirm_url", uri.toString())
    }

    private fun Bundle.addAutoJoinNavigationArg(autoJoin: Boolean) = apply {
        putBoolean("auto_join", autoJoin)
    }

    private fun Bundle.addAutoJoinNavigationArg(uri: Uri) = addAutoJoinNavigationArg(
        getAutoJoinFromUri(uri)
    )

    private fun Bundle.addUserInfoNavigationArgs(uri: Uri) = apply {
        putString("name", uri.getQueryParameter("name"))
        putString("email", uri.getQueryParameter("email"))
    }

    /**
     * name and email are written again here, with the same values when called from
     * parseJoinUriArgs. Both the hashed password taken from the pattern and the plain
     * meeting_password parameter are stored.
     */
    private fun Bundle.addJoinNavigationArgsFromUri(uri: Uri) = apply {
        addUserInfoNavigationArgs(uri)
        putString("meeting_code", getMeetingCodeFromUri(uri))
        putString("meeting_password_hash", getMeetingHashPassword(uri.toString()))
        putString("meeting_password", uri.getQueryParameter("meeting_password"))
    }

    /**
     * An absent auto_join parameter gives false.
     */
    private fun getAutoJoinFromUri(uri: Uri) = uri.getBooleanQueryParameter("auto_join", false)

    companion object {
        // Prefixes tested against the first path segment, so a single-segment link starting with
        // one of these is not treated as a meeting code.
        val BROWSER_PATH_SEGMENTS = arrayOf(
            "signup",
            "accountmanager",
            "admingateway",
            "webconference",
            "piid="
        )
        // Matched against the full path, unlike the segment names below.
        const val CALENDAR_CONFIRM_PATH = "/m/calendar_connect"

        const val NAVIGATION_CALENDAR_SIGNUP = "calendar_connect"
        const val NAVIGATION_MEETING_SCHEDULE = "schedule"
        const val NAVIGATION_MEETING_DETAILS = "details"
        const val NAVIGATION_MEETING_START = "start"
        const val NAVIGATION_MEETING_JOIN = "join"
    }
}
