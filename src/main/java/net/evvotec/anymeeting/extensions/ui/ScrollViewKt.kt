/*
 * Gives elevatedView 4dp of elevation while the receiver can still scroll down, and none once it
 * reaches the bottom.
 */
@file:JvmName("ScrollViewKt")

package net.evvotec.anymeeting.extensions.ui

import android.view.View

fun View.updateElevationOnScroll(elevatedView: View) {
    if (canScrollVertically(1)) {
        elevatedView.setElevation(4 * resources.displayMetrics.density)
    } else {
        elevatedView.setElevation(0f)
    }
}
