/*
 * Tracks how many activities are between start and stop, derives app visibility from that count,
 * and publishes it on visibilitySubject. FOREGROUND is sent on starts and BACKGROUND when the
 * count falls to zero or below. callActivityVisible follows the start and stop of a CallActivity.
 * On Q and later the pre-start and pre-stop callbacks do the counting, and on older versions the
 * start and stop callbacks do it. The SDK checks ensure each transition is counted once.
 */
package net.evvotec.sip.utils.application

import android.app.Activity
import android.os.Build
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.domain.model.application.AppVisibility
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sipdata.utils.log.Logger

class ForegroundActivityCountListener(private val logger: Logger) : SimpleActivityLifecycleCallbacks() {
    val visibilitySubject: PublishSubject<AppVisibility> = PublishSubject.create()

    /**
     * Running count of started activities, e.g. two starts and one stop leave 1; it only drops
     * below zero if stops outnumber starts.
     */
    var activityCount: Int = 0
        private set
    var visibility = AppVisibility.BACKGROUND
        private set
    var callActivityVisible = false
        private set

    private fun processActivityStarted(activity: Activity) {
        val activityName = activity.javaClass.simpleName
        // The local shadows the field, so the log shows the new count before it is stored.
        val activityCount = activityCount + 1
        logger.d("[$activityName.processActivityStarted: update ForegroundActivityCount to: $activityCount]", null)
        this.activityCount = activityCount
        if (activity is CallActivity) {
            callActivityVisible = true
        }
        // After any start from a count of zero or more this holds, so FOREGROUND is sent again
        // even when already visible, e.g. going from 1 to 2; if the count was -1, the start leaves
        // it at 0 and nothing is sent.
        if (activityCount > 0) {
            visibility = AppVisibility.FOREGROUND
            visibilitySubject.onNext(visibility)
        }
    }

    private fun processActivityStopped(activity: Activity) {
        val activityName = activity.javaClass.simpleName
        val activityCount = activityCount - 1
        logger.d("[$activityName.processActivityStopped: update ForegroundActivityCount to: $activityCount]", null)
        this.activityCount = activityCount
        if (activity is CallActivity) {
            callActivityVisible = false
        }
        // A stop from 2 to 1 sends nothing; only the stop that brings the count to 0 sends
        // BACKGROUND.
        if (activityCount <= 0) {
            visibility = AppVisibility.BACKGROUND
            visibilitySubject.onNext(visibility)
        }
    }

    // Called before onActivityStarted on API 29+; older versions are handled in onActivityStarted
    override fun onActivityPreStarted(activity: Activity) {
        processActivityStarted(activity)
    }

    // Called before onActivityStopped on API 29+; older versions are handled in onActivityStopped
    override fun onActivityPreStopped(activity: Activity) {
        processActivityStopped(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // On Q and later onActivityPreStarted has already counted this start, so counting it here
        // too would double the count.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            processActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            processActivityStopped(activity)
        }
    }
}
