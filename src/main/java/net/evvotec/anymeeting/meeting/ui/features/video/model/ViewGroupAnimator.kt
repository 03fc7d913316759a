/*
 * Animates video tiles from their old layout to their new one. It works in two steps. First,
 * recordPositions stores each tile's bounds by holder id before the layout changes. Then, after
 * layout, animateChildren starts every moved or resized tile at its saved bounds and animates it
 * into place. Views without a VideoHolder tag are searched recursively.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.model

import android.view.ViewGroup
import androidx.core.view.children
import net.evvotec.anymeeting.meeting.ui.features.video.VideoGridAdapter.VideoHolder
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoContainerLayout

class ViewGroupAnimator(
	private val container: VideoContainerLayout,
) {
	val savedValues: MutableMap<Int, AnimValues> = mutableMapOf()

	companion object {

		fun recordPositions(
			container: ViewGroup,
			savedValues: MutableMap<Int, AnimValues>,
		) {
			container.children.forEach { view ->
				val holder = view.tag
				// Views not yet measured are skipped, so a zero size is never stored or later
				// divided by.
				if (
					holder is VideoHolder
					&& view.measuredHeight > 0
					&& view.measuredWidth > 0
				) {
					savedValues[holder.id] = AnimValues(view.x, view.y, view.measuredWidth.toFloat(), view.measuredHeight.toFloat())
					savedValues[holder.id] = AnimValues(
						view.left.toFloat(),
						view.top.toFloat(),
						view.measuredWidth.toFloat(),
						view.measuredHeight.toFloat()
					)
				} else if (view is ViewGroup) {
					recordPositions(view, savedValues)
				}
			}
		}
	}

	fun animateChildren(
		parent: ViewGroup,
	) {
		parent.children.forEach { view ->
			val holder = view.tag
			if (
				holder is VideoHolder
				&& view.measuredHeight > 0
				&& view.measuredWidth > 0
			) {
				val values = savedValues[holder.id]
				if (values != null) {
					// Start from the saved position and size, then animate into the current layout
					val targetX = view.left.toFloat()
					val targetY = view.top.toFloat()
					val targetWidth = view.measuredWidth.toFloat()
					val targetHeight = view.measuredHeight.toFloat()
					val targetValues = AnimValues(targetX, targetY, targetWidth, targetHeight)
					// An unchanged tile is left as is. x and y are set through translation, so
					// animating them to left and top brings translation back to zero.
					if (values != targetValues) {
						view.x = values.x
						view.y = values.y
						// A zero pivot scales from the top-left corner, so the tile's corner stays
						// at the saved x and y. For example, a saved width of 200 and a new width
						// of 400 give scaleX 0.5, which shows the tile 200 wide.
						view.pivotX = 0f
						view.pivotY = 0f
						view.scaleX = values.w / targetWidth
						view.scaleY = values.h / targetHeight
						view.animate()
							.x(targetX)
							.y(targetY)
							.alpha(1f)
							.scaleX(1f)
							.scaleY(1f)
							.withEndAction {
								savedValues.remove(holder.id)
							}
							.start()
					}
				} else if (view.alpha < 1) {
					view.animate()
						.alpha(1f)
						.withEndAction {
							savedValues.remove(holder.id)
						}
						.start()
				}
			} else if (view is ViewGroup) {
				animateChildren(view)
			}
		}
	}

	data class AnimValues(
		val x: Float,
		val y: Float,
		val w: Float,
		val h: Float,
	)
}
