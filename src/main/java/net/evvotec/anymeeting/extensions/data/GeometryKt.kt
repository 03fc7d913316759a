@file:JvmName("GeometryKt")

package net.evvotec.anymeeting.extensions.data

import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import kotlin.math.hypot

/**
 * The straight-line distance from (x, y) to the point.
 */
fun distanceTo(x: Float, y: Float, point: PointF): Float = hypot(x - point.x, y - point.y)

/**
 * Whether the point lies inside the rectangle (left and top edges included).
 */
fun PointF.isInside(rect: Rect): Boolean = rect.contains(x.toInt(), y.toInt())

/**
 * Whether these gravity flags hold all the bits of the given gravity, e.g. Gravity.LEFT.
 */
fun Int.hasGravity(gravity: Int): Boolean = (this and gravity) == gravity

/**
 * Whether these gravity flags pull to the top.
 */
val Int.up: Boolean
    get() = (this and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
