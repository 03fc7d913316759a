/*
 * Collects RecyclerView's animate* requests into pending lists and starts them in
 * runPendingAnimations. Removals fade out at once. Moves, changes and additions are copied into
 * batches, stored in the *List fields and handed to an ExpandItemAnimatorTask, and a batch is
 * delayed when it must wait for earlier kinds. endAnimation and endAnimations jump holders to
 * their final state: they reset translation and alpha, dispatch the finish callbacks and drop the
 * holders from every list. isRunning covers pending, batched and running entries, and
 * dispatchAnimationsFinished is sent once it turns false.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator whose moves, changes and additions run in batches through ExpandItemAnimatorTask
 * (type 0 moves, 1 changes, 2 additions); a change also slides the "controls"-tagged view in or out.
 */
class ExpandItemAnimator : SimpleItemAnimator() {

    /**
     * fromX and fromY are the visual start, including any translation the view had when the move
     * was requested.
     */
    class MoveInfo(
        val holder: RecyclerView.ViewHolder,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int
    )

    class ChangeInfo(
        val oldHolder: RecyclerView.ViewHolder?,
        val newHolder: RecyclerView.ViewHolder?,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int
    )

    /**
     * Filled by animateRemove. runPendingAnimations starts these fades, and endAnimation or
     * endAnimations finishes any that have not started.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Holds ViewHolders. The move list holds MoveInfo and the change list holds ChangeInfo, and
     * code reading them casts to match.
     */
    private val pendingAdditions = ArrayList<Any>()
    private val pendingMoves = ArrayList<Any>()
    private val pendingChanges = ArrayList<Any>()

    /**
     * Each entry is a batch copied from a pending list and given to a task, possibly delayed.
     * endAnimation removes batches once they are empty.
     */
    internal val additionsList = ArrayList<ArrayList<Any>>()
    internal val movesList = ArrayList<ArrayList<Any>>()
    internal val changesList = ArrayList<ArrayList<Any>>()

    /**
     * Holders whose animations are running. Only removeAnimations is filled in this class. All
     * four lists count toward isRunning, and endAnimations cancels their views' animators.
     */
    internal val addAnimations = ArrayList<RecyclerView.ViewHolder?>()
    internal val moveAnimations = ArrayList<RecyclerView.ViewHolder?>()
    internal val removeAnimations = ArrayList<RecyclerView.ViewHolder?>()
    internal val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()

    /**
     * The order of steps sets the timing. Removals start now. Moves and changes wait
     * removeDuration if removals are pending. Additions wait for the removals plus the longer of
     * the pending moves and changes.
     */
    override fun runPendingAnimations() {
        val removalsPending = pendingRemovals.isNotEmpty()
        val movesPending = pendingMoves.isNotEmpty()
        val changesPending = pendingChanges.isNotEmpty()
        val additionsPending = pendingAdditions.isNotEmpty()
        if (!removalsPending && !movesPending && !changesPending && !additionsPending) return

        pendingRemovals.forEach(::animateRemoveImpl)
        pendingRemovals.clear()

        if (movesPending) {
            // Copied so the pending list can be cleared and refilled while this batch waits to
            // run.
            val moves = ArrayList(pendingMoves)
            movesList.add(moves)
            pendingMoves.clear()
            val task = ExpandItemAnimatorTask(moves, this, 0)
            // The batch is posted on the first move's view, so every move in it starts together
            // after the removals.
            if (removalsPending) {
                (moves[0] as MoveInfo).holder.itemView.postOnAnimationDelayed(task, removeDuration)
            } else {
                task.run()
            }
        }
        if (changesPending) {
            val changes = ArrayList(pendingChanges)
            changesList.add(changes)
            pendingChanges.clear()
            val task = ExpandItemAnimatorTask(changes, this, 1)
            val info = changes[0] as ChangeInfo
            // A change may have no holder view. In that case the batch runs at once, even when
            // removals are pending.
            val view = (info.oldHolder ?: info.newHolder)?.itemView
            if (removalsPending && view != null) {
                view.postOnAnimationDelayed(task, removeDuration)
            } else {
                task.run()
            }
        }
        if (additionsPending) {
            val additions = ArrayList(pendingAdditions)
            additionsList.add(additions)
            pendingAdditions.clear()
            val task = ExpandItemAnimatorTask(additions, this, 2)
            if (removalsPending || movesPending || changesPending) {
                val removeTime = if (removalsPending) removeDuration else 0L
                val moveTime = if (movesPending) moveDuration else 0L
                val changeTime = if (changesPending) changeDuration else 0L
                // For example, with removeDuration 120 and moveDuration 250, and changes pending
                // at changeDuration 250, additions start after 120 + 250 = 370 ms. With no
                // removals, the delay is just the longer of the two.
                val delay = removeTime + maxOf(moveTime, changeTime)
                (additions[0] as RecyclerView.ViewHolder).itemView.postOnAnimationDelayed(task, delay)
            } else {
                task.run()
            }
        }
    }

    /**
     * Returning true tells RecyclerView that runPendingAnimations must be called. The view's
     * running animation is cancelled so the fade starts from its current state.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animate().cancel()
        pendingRemovals.add(holder)
        return true
    }

    /**
     * Fades the view to alpha 0 over removeDuration and tracks the holder in removeAnimations
     * until the fade ends.
     */
    private fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animation = view.animate()
        removeAnimations.add(holder)
        animation.setDuration(removeDuration).alpha(0.0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    dispatchRemoveStarting(holder)
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The listener is cleared because the view's property animator is reused, and
                    // later animations must not run this end logic again.
                    animation.setListener(null)
                    // Alpha goes back to 1 so the recycled view is visible when it is bound again.
                    view.alpha = 1.0f
                    dispatchRemoveFinished(holder)
                    removeAnimations.remove(holder)
                    // Only the last animation to finish reports that all animations are finished.
                    if (!isRunning) {
                        dispatchAnimationsFinished()
                    }
                }
            }).start()
    }

    /**
     * Only queued here. The batch's task is what animates the view in.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animate().cancel()
        pendingAdditions.add(holder)
        return true
    }

    /**
     * Offsets the view to its visual start and queues a MoveInfo. For example, with fromY 100,
     * translationY -20 and toY 200, the start is 80 and deltaY is 120. translationY becomes -120,
     * so the view stays at 80 until the task brings it to 0.
     */
    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val view = holder.itemView
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        holder.itemView.animate().cancel()
        val deltaX = toX - startX
        val deltaY = toY - startY
        // No distance means no animation. The move is finished now, and false tells RecyclerView
        // there is nothing to run for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // The view starts at its old place; the task animates its translation back to 0.
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        // The same holder for both sides is animated as a plain move.
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        // Read before cancel, so the old view's current offset carries into the new view's start.
        val prevTranslationX = oldHolder.itemView.translationX
        val prevTranslationY = oldHolder.itemView.translationY
        oldHolder.itemView.animate().cancel()
        if (newHolder != null) {
            newHolder.itemView.animate().cancel()
            // The new view starts where the old one was; the task slides it to its place.
            newHolder.itemView.translationX = -(toX - fromX - prevTranslationX).toInt().toFloat()
            newHolder.itemView.translationY = -(toY - fromY - prevTranslationY).toInt().toFloat()
        }
        pendingChanges.add(ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY))
        return true
    }

    /**
     * Finishes every animation of one holder, whether pending or already batched. Lists are walked
     * in reverse, so removeAt does not shift entries still to be visited.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i] as MoveInfo
            if (moveInfo.holder === item) {
                view.translationX = 0.0f
                view.translationY = 0.0f
                dispatchMoveFinished(item)
                pendingMoves.removeAt(i)
            }
        }
        endChangeAnimation(pendingChanges, item)
        // A pending removal never started fading, but alpha is reset anyway and the removal is
        // reported finished.
        if (pendingRemovals.remove(item)) {
            view.alpha = 1.0f
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            dispatchAddFinished(item)
        }
        // A batch is dropped once endChangeAnimation has emptied it.
        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]
            endChangeAnimation(changes, item)
            if (changes.isEmpty()) changesList.removeAt(i)
        }
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]
            // A holder appears at most once per move batch, so the search stops at the first
            // match.
            for (j in moves.indices.reversed()) {
                if ((moves[j] as MoveInfo).holder === item) {
                    view.translationX = 0.0f
                    view.translationY = 0.0f
                    dispatchMoveFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) movesList.removeAt(i)
                    break
                }
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]
            if (additions.remove(item)) {
                dispatchAddFinished(item)
                if (additions.isEmpty()) additionsList.removeAt(i)
            }
        }
        // Reports all animations finished only if this holder was the last thing keeping isRunning
        // true.
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Finishes every change in the list where the holder is the old or the new side. The oldItem
     * flag tells dispatchChangeFinished which side it was.
     */
    private fun endChangeAnimation(changes: ArrayList<Any>, item: RecyclerView.ViewHolder) {
        for (i in changes.indices.reversed()) {
            val changeInfo = changes[i] as ChangeInfo
            val oldItem = changeInfo.oldHolder === item
            if (oldItem || changeInfo.newHolder === item) {
                item.itemView.translationX = 0.0f
                item.itemView.translationY = 0.0f
                dispatchChangeFinished(item, oldItem)
                changes.removeAt(i)
            }
        }
    }

    /**
     * True while any request is pending, any batch is listed or any running animation is tracked.
     */
    override fun isRunning(): Boolean {
        return pendingAdditions.isNotEmpty() ||
                pendingChanges.isNotEmpty() ||
                pendingMoves.isNotEmpty() ||
                pendingRemovals.isNotEmpty() ||
                moveAnimations.isNotEmpty() ||
                removeAnimations.isNotEmpty() ||
                addAnimations.isNotEmpty() ||
                changeAnimations.isNotEmpty() ||
                movesList.isNotEmpty() ||
                additionsList.isNotEmpty() ||
                changesList.isNotEmpty()
    }

    /**
     * Pending requests are finished first. If nothing was batched or running, the method returns
     * without dispatchAnimationsFinished, since dispatchMoveFinished and the other finish calls
     * were made per holder.
     */
    override fun endAnimations() {
        for (i in pendingMoves.indices.reversed()) {
            val item = (pendingMoves[i] as MoveInfo).holder
            item.itemView.translationX = 0.0f
            item.itemView.translationY = 0.0f
            dispatchMoveFinished(item)
        }
        pendingMoves.clear()
        pendingRemovals.forEach { dispatchRemoveFinished(it) }
        pendingRemovals.clear()
        pendingAdditions.forEach { dispatchAddFinished(it as RecyclerView.ViewHolder) }
        pendingAdditions.clear()
        pendingChanges.forEach { endChangeInfo(it as ChangeInfo) }
        pendingChanges.clear()
        if (!isRunning) return

        // Batches still listed here were posted but have not started.
        movesList.toList().forEach { moves ->
            moves.forEach {
                val item = (it as MoveInfo).holder
                item.itemView.translationX = 0.0f
                item.itemView.translationY = 0.0f
                dispatchMoveFinished(item)
            }
            moves.clear()
        }
        additionsList.toList().forEach { additions ->
            additions.forEach { dispatchAddFinished(it as RecyclerView.ViewHolder) }
            additions.clear()
        }
        changesList.toList().forEach { changes ->
            changes.forEach { endChangeInfo(it as ChangeInfo) }
            changes.clear()
        }
        movesList.clear()
        additionsList.clear()
        changesList.clear()
        (removeAnimations + moveAnimations + addAnimations + changeAnimations).forEach {
            it?.itemView?.animate()?.cancel()
        }
        dispatchAnimationsFinished()
    }

    /**
     * Cancels and resets both sides of a change. The old holder is reported with oldItem true and
     * the new holder with false.
     */
    private fun endChangeInfo(changeInfo: ChangeInfo) {
        changeInfo.oldHolder?.let {
            it.itemView.animate().cancel()
            it.itemView.translationX = 0.0f
            it.itemView.translationY = 0.0f
            dispatchChangeFinished(it, true)
        }
        changeInfo.newHolder?.let {
            it.itemView.animate().cancel()
            it.itemView.translationX = 0.0f
            it.itemView.translationY = 0.0f
            dispatchChangeFinished(it, false)
        }
    }
}
