package net.evvotec.sip.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.interactors.notifications.INotificationsBroadcastInteractor

/**
 * Receives notification intents: with an active user session the intent is checked and
 * handed to the notifications interactor, otherwise the login screen is opened.
 */
@Deprecated("Until notification meta data processing blocked")
class NotificationTrampolineActivity : Activity() {

    @Inject
    lateinit var mInteractor: INotificationsBroadcastInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an app component, nothing is injected or started, but the activity still
        // finishes.
        CallScapeApp.appComponent?.let { daggerAppComponent ->
            val session = daggerAppComponent.userSessionManager
            if (session.isSessionActive()) {
                // Injection happens only with an active session, so mInteractor is never used on
                // the login branch.
                session.userComponent.activityComponent().inject(this)

                if (mInteractor.isNotificationAction(intent)) {
                    // The intent is handled before its notification is removed.
                    mInteractor.handleNotificationIntent(intent)
                    mInteractor.cancelNotification(intent)
                }

            } else {
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        // The activity always finishes, so it never stays on screen.
        finish()

    }
}
