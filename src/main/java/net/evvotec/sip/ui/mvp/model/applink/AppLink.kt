package net.evvotec.sip.ui.mvp.model.applink

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import net.evvotec.sip.R

/**
 * A link into the app: a deep link (`dial`, `v2/dial`, `v2/check-installed`, see Intent.toAppLink)
 * or a notification action. Links are compared by value, so the postponed store keeps each once.
 */
sealed class AppLink {

    /** Asks whether the app is installed; the answer is to open [uri]. */
    data class CheckInstalled(val uri: Uri) : AppLink()

    sealed class Call : AppLink() {
        abstract val phoneNumber: String

        data class New(override val phoneNumber: String) : Call()

        /**
         * A call placed for another app: [returnUri] is opened once the call ends, [cameFrom] on
         * up-navigation, and [errorLink] (with the reason added) when the call can't be placed for
         * the user [jid].
         */
        data class NewWithReturn(
            override val phoneNumber: String,
            val returnUri: Uri,
            val cameFrom: Uri,
            val errorLink: Uri,
            val jid: String,
        ) : Call() {

            fun createErrorUri(variant: ErrorLinkVariant, context: Context): Uri =
                errorLink.buildUpon()
                    .appendQueryParameter("error", variant.code)
                    .appendQueryParameter("message", context.getString(variant.messageResId))
                    .build()
        }

        data class BackByMissed(override val phoneNumber: String) : Call()

        data class BackByMessage(override val phoneNumber: String) : Call()

        data class BackByVoiceEmail(override val phoneNumber: String) : Call()

        enum class ErrorLinkVariant(val code: String, @StringRes val messageResId: Int) {
            Unauthorized("unauthorized", R.string.app_link_error_unauthorized),
            IncorrectUser("incorrect_user", R.string.app_link_error_incorrect_user),
        }
    }

    sealed class Chat : AppLink() {
        data class Jid(val jid: String) : Chat()

        data class Sms(val phoneNumber: String) : Chat()
    }

    object VoiceEmails : AppLink()

    object CallHistory : AppLink()

    object Messages : AppLink()

    sealed class Meetings : AppLink() {
        object Home : Meetings()

        object Custom : Meetings()
    }
}
