/*
 * Turns a meeting join request and join failures into UI-ready data: a normalized MeetingJoinData,
 * an alert dialog, a password dialog, a retry flag or a join URL. prepareJoinData runs before a
 * join and works out the meeting identifier and password from the input, any saved data and the
 * constructor's domain. After a failed join, the JoinMeetingException or MeetingError is passed to
 * the other methods. Most of them branch on the error type's ordinal, and each returns null when
 * its case does not apply. The caller can therefore ask every method and use whichever gives a
 * non-null result.
 */
package net.evvotec.anymeeting.meeting.ui.model

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import java.net.URL
import java.util.regex.Pattern
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.ui.dialog.PasswordDialogData
import net.evvotec.anymeeting.extensions.android.isOnlineMeetingInstalled
import net.evvotec.anymeeting.extensions.data.passwordPattern
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinMeetingException
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

/**
 * The domain is placed unescaped into urlPattern, so any regex metacharacters in it act as regex
 * syntax, not as literal text.
 */
class StartMeetingDataMapper(val context: Context, domain: String) {
    // Web address on the given domain, optionally followed by a path and query
    val urlPattern: Pattern = Pattern.compile(
        "(((?:(?i:http|https)://)?(.*\\.)?(?i:" + domain +
            "))([/\\?](?:(?:[a-zA-Z0-9[\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\ud800\udc00-\ud83f\udffd\ud840\udc00-\ud87f\udffd\ud880\udc00-\ud8bf\udffd\ud8c0\udc00-\ud8ff\udffd\ud900\udc00-\ud93f\udffd\ud940\udc00-\ud97f\udffd\ud980\udc00-\ud9bf\udffd\ud9c0\udc00-\ud9ff\udffd\uda00\udc00-\uda3f\udffd\uda40\udc00-\uda7f\udffd\uda80\udc00-\udabf\udffd\udac0\udc00-\udaff\udffd\udb00\udc00-\udb3f\udffd\udb44\udc00-\udb7f\udffd&&[^\u00a0[\u2000-\u200a]\u2028\u2029\u202f\u3000]];/\\?:@&=#~\\-\\.\\+!\\*'\\(\\),_\\\$])|(?:%[a-fA-F0-9]{2}))*)?(?:\\b|\$|^))"
    )

    /**
     * Normalizes the join input: a full meeting URL is reduced to its path, and the password comes
     * from saved data, from the input itself or from the URL.
     */
    fun prepareJoinData(joinData: MeetingJoinData, storedData: MeetingJoinData?): MeetingJoinData {
        // Saved data counts only when its identifier equals the incoming one; its password is then
        // taken as it is, null included. With no saved data, null never equals the identifier, so
        // the input's own values are used.
        val password =
            if (storedData?.meetingIdentifier == joinData.meetingIdentifier)
                storedData?.password else joinData.password
        // The saved hash flag is used only alongside the saved password of the same meeting.
        val isPassHash =
            if (storedData?.meetingIdentifier == joinData.meetingIdentifier)
                storedData?.isPasswordHash ?: joinData.isPasswordHash else joinData.isPasswordHash
        // matches() needs the whole identifier to fit the pattern, so a URL on the domain with
        // extra text before or after it stays a plain identifier.
        return if (urlPattern.matcher(joinData.meetingIdentifier).matches()) {
            // A scheme is added when it is missing so java.net.URL can parse the text. For
            // example, with domain "example.com", "meet.example.com/room42" gives path "/room42",
            // which becomes "room42". If parsing throws, the identifier becomes an empty string.
            val meetingPath = try {
                (if (joinData.meetingIdentifier.contains("://"))
                    URL(joinData.meetingIdentifier)
                else URL("http://${joinData.meetingIdentifier}")).path.removePrefix("/")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
            // The password found earlier wins over anything that could be read from the URL.
            if (password != null) {
                MeetingJoinData(
                    meetingIdentifier = meetingPath,
                    userName = joinData.userName,
                    email = joinData.email,
                    password = password,
                    isPasswordHash = isPassHash,
                    tryJoinBeforeHost = joinData.tryJoinBeforeHost,
                    externalEventId = joinData.externalEventId
                )
            } else {
                MeetingJoinData(
                    meetingIdentifier = meetingPath,
                    userName = joinData.userName,
                    email = joinData.email,
                    password = passwordPattern.matcher(joinData.meetingIdentifier).let {
                        if (it.find()) it.group(1)?.trim() else null
                    },
                    isPasswordHash = true,
                    tryJoinBeforeHost = joinData.tryJoinBeforeHost,
                    externalEventId = joinData.externalEventId
                )
            }
        } else MeetingJoinData(
            meetingIdentifier = joinData.meetingIdentifier,
            userName = joinData.userName,
            email = joinData.email,
            password = password,
            isPasswordHash = isPassHash,
            tryJoinBeforeHost = joinData.tryJoinBeforeHost,
            externalEventId = joinData.externalEventId
        )
    }

    /**
     * Returns null when the error needs no dialog. Otherwise it returns the message, picked by the
     * error type's ordinal and, for some ordinals, by the navigation target.
     */
    fun createAlertMessage(e: JoinMeetingException, target: NavigationTarget): AlertMessage? {
        val error = e.meetingError
        val type = error.type
        var alertMessage: AlertMessage? = null

        when (type.ordinal) {
            0, 1, 2, 3, 6, 11, 13, 22, 24, 25 -> Unit // no need to show the message
            4 -> alertMessage = AlertMessage(title = 2132017964, message = 2132017965)
            5 -> alertMessage = AlertMessage(title = 2132017962, message = 2132017963)
            9 -> {
                alertMessage = AlertMessage(title = 2132017951, message = 2132017952)
            }
            7 -> {
                alertMessage = AlertMessage(2132017950)
            }
            10 -> {
                alertMessage = AlertMessage(2132017949)
            }
            // No alert is returned on the JOIN target. For ordinal 14 on JOIN, shouldShowRetry
            // returns true instead.
            12, 14 -> {
                if (target != NavigationTarget.JOIN) {
                    alertMessage = AlertMessage(title = 2132017957, message = 2132017958)
                }
            }
            15 -> {
                alertMessage = AlertMessage(title = 2132017953, message = 2132017954)
            }
            23 -> {
                alertMessage = AlertMessage(2132017961)
            }
            8 -> {
                alertMessage = AlertMessage(2132017938)
            }
            21 -> {
                val appName = StringResourceWrapper(2132018645)
                val positiveButtonRes =
                    if (context.isOnlineMeetingInstalled()) 2132017969 else 2132017968
                alertMessage = AlertMessage(
                    id = type.name,
                    title = StringResourceWrapper(2132017937, appName),
                    message = StringResourceWrapper(2132017970),
                    acceptButton = StringResourceWrapper(positiveButtonRes),
                    cancelButton = StringResourceWrapper(android.R.string.cancel),
                    data = bundleOf("string_arg" to e.message)
                )
            }
            18 -> {
                alertMessage = AlertMessage(
                    id = type.name,
                    title = 2132017955,
                    message = 2132017956,
                    acceptButton = 2132017931,
                    cancelButton = android.R.string.cancel,
                    data = bundleOf("string_arg" to e.message)
                )
            }
            17 -> {
                val args = Bundle()
                // putSerializable needs error.joinData to be Serializable so the join data can be
                // read back from the dialog's bundle.
                args.putSerializable("join_data_arg", error.joinData)
                alertMessage = AlertMessage(
                    id = type.name,
                    title = 2132018098,
                    message = 2132018099,
                    acceptButton = 2132018097,
                    cancelButton = android.R.string.cancel,
                    data = args
                )
            }
            else -> {
                // Every ordinal not listed above falls back to this single message.
                alertMessage = AlertMessage(2132017975)
            }
        }
        return alertMessage
    }

        /**
         * With a null joinData only the scheme and fixed authority remain. Name and email become
         * query parameters only when they are non-null, and Uri.Builder encodes them.
         */
        fun buildJoinUrl(joinData: MeetingJoinData?): String = with(Uri.Builder()) {
            scheme("https")
            authority("meetings.host.example")
            path(joinData?.meetingIdentifier)
            joinData?.userName?.let {
                appendQueryParameter("name", it)
            }
            joinData?.email?.let {
                appendQueryParameter("email", it)
            }
            return build().toString()
        }

        fun createPasswordDialogData(title: Int?, joinData: MeetingJoinData?): PasswordDialogData =
            PasswordDialogData(
                initialText = if (title != null && joinData != null && !joinData.isPasswordHash) {
                    joinData.password
                } else null, error = title
            )

        /**
         * Only ordinals 0 and 1 have a title here; every other type gets null.
         */
        fun getJoinErrorTitleRes(e: JoinMeetingException): Int? = when (e.meetingError.type.ordinal) {
            1 -> 2132019191
            0 -> 2132017934
            else -> null
        }

        /**
         * For ordinals 3 and 11, pairs the error message with its join data; for any other type,
         * returns null.
         */
        fun getJoinErrorArgs(error: MeetingError): Pair<String?, MeetingJoinData?>? =
            when (error.type.ordinal) {
                3, 11 ->
                    error.message to error.joinData
                else -> null
            }

        /**
         * Tri-state result. Ordinal 13 always retries, and ordinal 14 retries only on the JOIN
         * target. Null means this rule does not cover the error type.
         */
        fun shouldShowRetry(error: MeetingError, target: NavigationTarget): Boolean? =
            when (error.type.ordinal) {
                13 -> true
                14 -> target == NavigationTarget.JOIN
                else -> null
            }

        fun getPasswordDialogData(e: MeetingError): PasswordDialogData? =
            when (e.type.ordinal) {
                // Ordinal 22 opens the dialog with no error title and no pre-filled text. Ordinal
                // 24 passes a title, which allows a plain-text password to be pre-filled.
                22 ->
                    createPasswordDialogData(null, e.joinData)
                24 ->
                    createPasswordDialogData(2132017777, e.joinData)
                else -> null
            }

        /**
         * Matches on the enum constant itself rather than on its ordinal, so reordering the enum
         * does not affect this check.
         */
        fun getNoInternetMessage(e: JoinMeetingException): StringResourceWrapper? =
            when (e.meetingError.type) {
                MeetingError.Type.NO_INTERNET ->
                    StringResourceWrapper(2132017967)
                else -> null
            }
}
