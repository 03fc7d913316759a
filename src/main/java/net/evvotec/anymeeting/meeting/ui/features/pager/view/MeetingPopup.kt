/*
 * Shows a caller-supplied layout inside a shared container popup with a close button and an arrow,
 * placed just above or below an anchor view. Subclasses pass the layout resource, and the init
 * block inflates it and configures the window. showAnchoredTo measures the content and chooses the
 * side from where the anchor sits in the screen's safe area. It then computes x and y, moves the
 * visible arrow over the anchor and shows the window.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.math.MathUtils
import androidx.core.view.WindowInsetsCompat
import net.evvotec.anymeeting.meeting.R

abstract class MeetingPopup(
    context: Context,
    layoutResId: Int,
) : PopupWindow(context) {

    companion object {
        private const val NO_FLAGS = 0
    }

    /**
     * Top-start gravity makes the x and y passed to showAtLocation offsets from the window's
     * top-left corner, matching the getLocationInWindow coordinates used for them.
     */
    private val gravity = Gravity.TOP or Gravity.START

    protected val contentContainer: FrameLayout?
    protected val topArrow: View?
    protected val bottomArrow: View?

    private var yPosition: Int = 0
    private var anchorView: View? = null

    init {
        // Being focusable and outside-touchable together lets a tap outside dismiss the popup, and
        // the popup never requests the keyboard.
        isFocusable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true

        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.view_popup_container, null, false)

        contentContainer = contentView.findViewById(R.id.container)
        inflater.inflate(layoutResId, contentContainer, true)

        topArrow = contentView.findViewById(R.id.top_arrow)
        bottomArrow = contentView.findViewById(R.id.bottom_arrow)

        // The shared container layout must provide a close view; any tap on it dismisses the
        // popup.
        contentView.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Needs targetView's context to be an Activity and the anchor to be attached and measured,
     * since its window insets and measured sizes are read.
     */
    fun showAnchoredTo(targetView: View) {
        val displayMetrics = DisplayMetrics()
        (targetView.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Safe bounds are the display size minus the system-bar and cutout insets. For example, a
        // 1080 x 2400 display with a 100 px top bar and a 50 px bottom bar gives top 100 and
        // bottom 2350.
        val safeBounds = WindowInsetsCompat
            .toWindowInsetsCompat(targetView.rootWindowInsets)
            .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            .run {
                Rect(
                    left,
                    top,
                    displayMetrics.widthPixels - right,
                    displayMetrics.heightPixels - bottom
                )
            }

        val anchorLocation = intArrayOf(0, 0)
        targetView.getLocationInWindow(anchorLocation)
        val anchorBounds = Rect(
            anchorLocation[0],
            anchorLocation[1],
            anchorLocation[0] + targetView.measuredWidth,
            anchorLocation[1] + targetView.measuredHeight
        )
        val rootLocation = intArrayOf(0, 0)
        val rootView = targetView.rootView.also { it.getLocationInWindow(rootLocation) }
        val rootBounds = Rect(
            rootLocation[0],
            rootLocation[1],
            rootLocation[0] + rootView.measuredWidth,
            rootLocation[1] + rootView.measuredHeight
        )

        // An anchor whose center lies above the safe area's center gets the popup below it, with
        // the top arrow pointing up at it; otherwise the popup goes above the anchor with the
        // bottom arrow.
        val isAnchorAboveSharedPosition = safeBounds.centerY() > anchorBounds.centerY()

        animationStyle = if (isAnchorAboveSharedPosition) {
            R.style.AnimationAboveAnchorShare
        } else {
            R.style.AnimationUnderAnchorShare
        }

        anchorView = when {
            isAnchorAboveSharedPosition -> {
                bottomArrow?.visibility = View.GONE
                topArrow?.visibility = View.VISIBLE
                topArrow
            }
            else -> {
                topArrow?.visibility = View.GONE
                bottomArrow?.visibility = View.VISIBLE
                bottomArrow
            }
        }

        // Measurement happens after an arrow is chosen, since the unused arrow is GONE; the
        // container is then set to the measured width less its margins.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        contentContainer?.run {
            layoutParams = layoutParams?.apply {
                val params = this as? ViewGroup.MarginLayoutParams
                width = contentView.measuredWidth - (params?.marginStart ?: 0) - (params?.marginEnd ?: 0)
            }
        }

        // Below the anchor, the popup's top is the anchor's bottom; above it, the popup ends at
        // the anchor's top.
        yPosition = if (isAnchorAboveSharedPosition) {
            anchorBounds.bottom
        } else {
            anchorBounds.top - (contentView?.measuredHeight ?: 0)
        }

        val popupBounds = Rect(
            0,
            0,
            contentView.measuredWidth,
            contentView.measuredHeight
        )

        // The popup is centered on the root view unless the anchor would stick out past its sides,
        // in which case it is centered on the anchor. It is then clamped into the safe area. With
        // a 1080 px root and a 600 px popup, the centered x is 240; an anchor spanning 900 to 1000
        // gives 650, which clamps to 480.
        val centeredXPosition = rootBounds.centerX() - popupBounds.width() / 2
        val sharedXPosition = if (anchorBounds.left < centeredXPosition ||
            anchorBounds.right > popupBounds.width() + centeredXPosition
        ) {
            anchorBounds.centerX() - popupBounds.width() / 2
        } else centeredXPosition

        val xPosition = MathUtils.clamp(
            sharedXPosition,
            safeBounds.left,
            safeBounds.right - popupBounds.width()
        )

        // Shifts the arrow so its center lines up with the anchor's center, measured from the
        // popup's left edge after the paddings before the arrow.
        anchorView?.run {
            translationX = (anchorBounds.centerX() - xPosition -
                measuredWidth / 2 - paddingStart - contentView.paddingStart).toFloat()
        }

        showAtLocation(targetView, gravity, xPosition, yPosition)
    }
}
