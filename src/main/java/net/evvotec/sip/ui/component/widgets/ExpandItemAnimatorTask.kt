/*
 * Starts a batch of RecyclerView item animations on each item view's ViewPropertyAnimator and
 * reports to ExpandItemAnimator through its dispatch methods. Each holder goes into the animator's
 * running set for its kind before start and leaves it in onAnimationEnd;
 * dispatchAnimationsFinished follows only when isRunning then reports false. The change branch
 * also slides a child tagged "controls" in or out when its visibility differs between the old and
 * new item views. Once every item has started, the batch is cleared and passed to remove on the
 * animator's list for that kind.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs one batch of pending item animations: type 0 runs moves, 1 runs changes,
 * any other value runs additions.
 */
@Suppress("unused")
internal class ExpandItemAnimatorTask(
    private val pendingItems: ArrayList<Any>,
    private val animator: ExpandItemAnimator,
    private val type: Int
) : Runnable {
    @Suppress("LongMethod")
    override fun run() {
        when (type) {
            0 -> {
                pendingItems.forEach {
                    // Elements must be MoveInfo here, ChangeInfo for type 1 and ViewHolder
                    // otherwise; any other element makes the cast throw ClassCastException.
                    val moveInfo = it as ExpandItemAnimator.MoveInfo
                    val holder = moveInfo.holder
                    val itemView = holder.itemView
                    val deltaX = moveInfo.toX - moveInfo.fromX
                    val deltaY = moveInfo.toY - moveInfo.fromY
                    // animate() returns the view's single ViewPropertyAnimator, so these targets
                    // and the duration and listener set below build one animation. An axis with no
                    // delta gets no target: with equal X values, fromY 100 and toY 220 animate
                    // only translationY to 0.
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0f)
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0f)
                    }
                    val moveAnimation = itemView.animate()
                    // Added before start and removed in onAnimationEnd, so moveAnimations holds
                    // the holders whose move is under way.
                    animator.moveAnimations.add(holder)
                    moveAnimation.setDuration(animator.moveDuration)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                animator.dispatchMoveStarting(holder)
                            }

                            // A cancel snaps the moved axes to 0; the Animator still calls
                            // onAnimationEnd afterwards, which does the bookkeeping.
                            override fun onAnimationCancel(animation: Animator) {
                                if (deltaX != 0) {
                                    itemView.translationX = 0.0f
                                }
                                if (deltaY != 0) {
                                    itemView.translationY = 0.0f
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The ViewPropertyAnimator stays with the view, so the listener is
                                // cleared to keep later animations of this view from firing these
                                // callbacks.
                                moveAnimation.setListener(null)
                                animator.dispatchMoveFinished(holder)
                                animator.moveAnimations.remove(holder)
                                // Checked after this holder has left moveAnimations; the overall
                                // finish is dispatched only when isRunning reports false at that
                                // point.
                                if (!animator.isRunning) {
                                    animator.dispatchAnimationsFinished()
                                }
                            }
                        }).start()
                }
                // forEach only starts the animations, so the list is cleared while they may still
                // run; each listener keeps its own holder and does not read the list.
                pendingItems.clear()
                animator.movesList.remove(pendingItems)
            }
            1 -> {
                pendingItems.forEach {
                    val changeInfo = it as ExpandItemAnimator.ChangeInfo
                    // Either holder may be null: with no old holder only the new view animates,
                    // and with no new holder only the old one does.
                    val itemView = changeInfo.oldHolder?.itemView
                    val newItemView = changeInfo.newHolder?.itemView
                    val changeAnimations = animator.changeAnimations
                    if (itemView != null) {
                        val oldViewAnimation = itemView.animate().setDuration(animator.changeDuration)
                        changeAnimations.add(changeInfo.oldHolder)
                        // Translation targets are absolute: fromX 0, toX 40, fromY 50 and toY 50
                        // animate the old view to translationX 40 and translationY 0.
                        oldViewAnimation.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                        oldViewAnimation.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        oldViewAnimation.setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                // The boolean marks the holder's role in the change: true for the
                                // old holder, false for the new one below.
                                animator.dispatchChangeStarting(changeInfo.oldHolder, true)
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                oldViewAnimation.setListener(null)
                                // Reset at the end so the old view does not keep the offset it was
                                // moved to.
                                itemView.translationX = 0.0f
                                itemView.translationY = 0.0f
                                animator.dispatchChangeFinished(changeInfo.oldHolder, true)
                                changeAnimations.remove(changeInfo.oldHolder)
                                if (!animator.isRunning) {
                                    animator.dispatchAnimationsFinished()
                                }
                            }
                        }).start()
                    }
                    if (newItemView != null) {
                        // Both item views are searched by tag; without an old view, oldControls is
                        // null and the slide is skipped.
                        val oldControls: View? = itemView?.findViewWithTag("controls")
                        val newControls: View? = newItemView.findViewWithTag("controls")
                        if (oldControls != null && newControls != null &&
                            oldControls.visibility != newControls.visibility
                        ) {
                            if (newControls.visibility == View.VISIBLE) {
                                // Controls appear: slide them in from above.
                                val animation: Animation = TranslateAnimation(
                                    0.0f,
                                    0.0f,
                                    -newControls.measuredHeight.toFloat(),
                                    0.0f
                                )
                                // For example, with measuredHeight 120 the controls are drawn from
                                // 120 px above their place down to it; a TranslateAnimation moves
                                // only the drawing, not the layout.
                                animation.duration = animator.changeDuration
                                animation.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation) {}

                                    override fun onAnimationEnd(animation: Animation) {
                                        newControls.clearAnimation()
                                    }

                                    override fun onAnimationRepeat(animation: Animation) {}
                                })
                                newControls.startAnimation(animation)
                            } else {
                                // Controls disappear: slide them out upwards.
                                val animation: Animation = TranslateAnimation(
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    -oldControls.measuredHeight.toFloat()
                                )
                                // The slide runs on the old view's controls, moving them up by
                                // their own height over changeDuration.
                                animation.duration = animator.changeDuration
                                animation.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation) {}

                                    override fun onAnimationEnd(animation: Animation) {
                                        oldControls.clearAnimation()
                                    }

                                    override fun onAnimationRepeat(animation: Animation) {}
                                })
                                oldControls.startAnimation(animation)
                            }
                        }
                        val newViewAnimation = newItemView.animate()
                        changeAnimations.add(changeInfo.newHolder)
                        // The new view animates its translation back to 0, ending at its laid-out
                        // place.
                        newViewAnimation.translationX(0.0f).translationY(0.0f)
                            .setDuration(animator.changeDuration)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    animator.dispatchChangeStarting(changeInfo.newHolder, false)
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    newViewAnimation.setListener(null)
                                    // Both control slides also last changeDuration; clearing them
                                    // here leaves no slide attached after the new view's animation
                                    // ends or is cancelled.
                                    newControls?.clearAnimation()
                                    oldControls?.clearAnimation()
                                    newItemView.translationX = 0.0f
                                    newItemView.translationY = 0.0f
                                    animator.dispatchChangeFinished(changeInfo.newHolder, false)
                                    changeAnimations.remove(changeInfo.newHolder)
                                    if (!animator.isRunning) {
                                        animator.dispatchAnimationsFinished()
                                    }
                                }
                            }).start()
                    }
                }
                // As with moves, the listeners captured their own holders, so clearing the batch
                // does not affect animations still running.
                pendingItems.clear()
                animator.changesList.remove(pendingItems)
            }
            else -> {
                pendingItems.forEach {
                    val holder = it as RecyclerView.ViewHolder
                    val itemView = holder.itemView
                    val addAnimation = itemView.animate()
                    animator.addAnimations.add(holder)
                    // Only the duration and listener are set on the view's animator here. The
                    // listener brackets the run with dispatchAddStarting and dispatchAddFinished
                    // and does the same bookkeeping on addAnimations.
                    addAnimation.setDuration(animator.addDuration)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                animator.dispatchAddStarting(holder)
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                addAnimation.setListener(null)
                                animator.dispatchAddFinished(holder)
                                animator.addAnimations.remove(holder)
                                if (!animator.isRunning) {
                                    animator.dispatchAnimationsFinished()
                                }
                            }
                        })
                        .start()
                }
                pendingItems.clear()
                animator.additionsList.remove(pendingItems)
            }
        }
    }
}
