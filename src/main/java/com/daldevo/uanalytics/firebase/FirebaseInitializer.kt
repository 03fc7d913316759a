/*
 * Builds the FirebaseAnalytics instance at app startup through androidx.startup and keeps it in a
 * shared static field for later lookups.
 */
package com.daldevo.uanalytics.firebase

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseInitializer : Initializer<FirebaseAnalytics> {

    // No dependencies on other libraries.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList<Class<out Initializer<*>>>()
    }

    // Initialize the dependency and return it.
    override fun create(context: Context): FirebaseAnalytics {
        val res = FirebaseAnalytics.getInstance(context).also {
            analytics = it
        }
        return res
    }

    companion object {
        /**
         * Stays null until create runs; afterwards holds that same instance.
         */
        var analytics: FirebaseAnalytics? = null
    }
}
