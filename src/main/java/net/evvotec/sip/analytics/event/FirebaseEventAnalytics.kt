/*
 * Sends events to Firebase Analytics; initialize must run before logEvent to set the lateinit
 * instance.
 */
package net.evvotec.sip.analytics.event

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventAnalytics : IEventAnalytics {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun logEvent(event: Event) {
        // Names are cut to their first 40 characters.
        firebaseAnalytics.logEvent(event.name.name.take(40), event.params?.bundle)
    }
}
