package net.evvotec.sip.utils.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A no-op base class. Only onActivityStarted, onActivityStopped and the interface's default pre
 * and post callbacks stay overridable; the rest are final.
 */
abstract class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Nothing to do
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing to do
    }

    final override fun onActivityResumed(activity: Activity) {
        // Nothing to do
    }

    final override fun onActivityPaused(activity: Activity) {
        // Nothing to do
    }

    override fun onActivityStopped(activity: Activity) {
        // Nothing to do
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Nothing to do
    }

    final override fun onActivityDestroyed(activity: Activity) {
        // Nothing to do
    }
}
