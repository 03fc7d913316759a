/*
 * Provides helpers that run a block on the main thread and switch a view between VISIBLE and GONE.
 */
package net.evvotec.sip.utils.ui

import android.os.Looper
import android.view.View
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber
import rx.Completable
import rx.android.schedulers.AndroidSchedulers

fun runOnMainThread(block: () -> Unit) {
    // On the main thread the block runs synchronously; from any other thread it is scheduled on
    // the main scheduler, and the caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        block()
    } else {
        Completable.fromAction { block() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(DefaultCompletableSubscriber(null))
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    val shouldBeVisible: Boolean = visible
    val currentlyVisible: Boolean = visibility == View.VISIBLE
    // An INVISIBLE view asked to hide stays INVISIBLE, because only VISIBLE counts as visible;
    // setVisible below always writes GONE instead.
    if (shouldBeVisible != currentlyVisible) {
        visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
