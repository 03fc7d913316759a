/*
 * Acts as a one-argument callback for AppRatingDialog, and the mode given at construction fixes
 * what it does. Mode 0 logs that the feedback prompt opened. Any other mode turns FeedbackData
 * into a feedback email: it builds the body from string resources, the app version and the
 * feedback fields, tries to start an email activity, and shows a toast when none can be started.
 */
package net.evvotec.sip.ui.dialogs

import net.evvotec.sip.BuildConfig
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.apprating.FeedbackData
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.ui.ToastExt
import java.util.Optional

class AppRatingActionHandler(
    private val dialog: AppRatingDialog,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects an Optional and the cast throws for any other type; the
                // Optional's own string form, not its unwrapped value, goes into the log text.
                val accountName = p1 as Optional<*>
                val ratingDialog = dialog
                ratingDialog.logger.e("Feedback prompt opened, userIdentity: " + ratingDialog.viewModel.userIdentity + ", accountName: " + accountName, null)
            }
            else -> {
                val userFeedback = p1 as FeedbackData?
                if (userFeedback != null) {
                    val context = dialog.requireContext()
                    // The arguments fill send_feedback_message in this order: platform, version
                    // name, user name, device info, Android version, user identity, account name.
                    // The placeholders in that resource must follow the same order.
                    val messageBody = context.getString(
                        R.string.send_feedback_message, context.getString(R.string.app_platform), BuildConfig.VERSION_NAME,
                        userFeedback.userName, userFeedback.deviceInfo, userFeedback.androidVersion,
                        userFeedback.userIdentity, userFeedback.accountName
                    )
                    val email = context.getString(R.string.send_feedback_mail)
                    val subject = context.getString(R.string.send_feedback_subject)
                    // tryStartActivity reports whether the email intent could be started, and only
                    // a false result leads to the toast.
                    if (!IntentUtils.tryStartActivity(context, IntentUtils.createEmailIntent(email, subject, messageBody))) {
                        ToastExt.showToast(context, R.string.message_menu_chooser_fail, 1)
                    }
                }
            }
        }
    }
}
