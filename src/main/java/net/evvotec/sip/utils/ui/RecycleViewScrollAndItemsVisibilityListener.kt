/*
 * Turns RecyclerView scroll callbacks into a stream. Each onScrolled pushes a ScrollOffset,
 * repeats of the previous offset are dropped, and every remaining offset is reported to
 * onOffsetChanged before the first and last visible positions are read from the
 * LinearLayoutManager. The resulting states keep only the latest under backpressure and reach
 * onVisibleStateChanged only when they differ from the previous state. The subscription opens in
 * the constructor and is exposed so the owner can unsubscribe it.
 */
package net.evvotec.sip.utils.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rx.Observable
import rx.Subscription
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.internal.operators.OperatorOnBackpressureLatest
import rx.subjects.PublishSubject

/**
 * Listener for RecycleView which:
 * - reports about scroll offset on the view horizontally and vertically
 * - reports about position of currently visible items.
 */
class RecycleViewScrollAndItemsVisibilityListener(
    private val layoutManager: LinearLayoutManager?,
    val onVisibleStateChanged: ((visibleState: VisibleState) -> Unit)?,
    val onOffsetChanged: ((offset: ScrollOffset) -> Unit)?
) : RecyclerView.OnScrollListener() {

    private val scrollOffsetSubject = PublishSubject.create<ScrollOffset>()
    private val visibleStateSubject = PublishSubject.create<VisibleState>()

    /**
     * The empty error handler ends the stream silently on any error, and no later states are
     * delivered after that.
     */
    val subscription: Subscription = Observable.merge(
        visibleStateSubject,
        scrollOffsetSubject
            .lift(OperatorDistinctUntilChanged.instance<ScrollOffset>())
            .flatMap(::mapOffsetChangeEventToVisibilityEvent)
    )
        .lift(OperatorOnBackpressureLatest.instance<VisibleState>())
        .lift(OperatorDistinctUntilChanged.instance<VisibleState>())
        .subscribe(::onNext) { }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // For example, two scrolls of (0, 5) in a row produce one offset event, because the second
        // equals the first.
        scrollOffsetSubject.onNext(ScrollOffset(dx, dy))
    }

    private fun onNext(visibleState: VisibleState) {
        onVisibleStateChanged?.invoke(visibleState)
    }

    private fun mapOffsetChangeEventToVisibilityEvent(scrollOffset: ScrollOffset): Observable<VisibleState> {
        // Because this runs inside flatMap after the distinct filter, onOffsetChanged never sees
        // the same offset twice in a row.
        onOffsetChanged?.invoke(scrollOffset)

        // NO_POSITION appears when there is no layout manager or no item is visible; in that case
        // nothing is emitted.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val result = if (
            firstVisibleItemPosition != RecyclerView.NO_POSITION &&
            lastVisibleItemPosition != RecyclerView.NO_POSITION
        ) {
            VisibleState(
                firstVisiblePosition = firstVisibleItemPosition,
                lastVisiblePosition = lastVisibleItemPosition
            )
        } else {
            // for safety we not perform any calculation when invalid recycleview state
            // can break the listener pipeline
            return Observable.empty()
        }

        return Observable.just(result)
    }

    data class VisibleState(
        val firstVisiblePosition: Int,
        val lastVisiblePosition: Int
    )

    data class ScrollOffset(
        val dx: Int,
        val dy: Int
    )
}
