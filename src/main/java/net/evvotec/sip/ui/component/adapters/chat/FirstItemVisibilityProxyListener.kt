package net.evvotec.sip.ui.component.adapters.chat

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Forwards first-item visibility as canFirstItemBeVisible AND the real visibility, dispatching
 * only changes.
 */
class FirstItemVisibilityProxyListener(
    private val firstItemVisibilityListener: ExtendedRecycleView.IFirstItemVisibilityListener
) : ExtendedRecycleView.IFirstItemVisibilityListener {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )
    /**
     * Don't pass this value to the client until this value is reported, because it's state is actual.
     */
    private var lastVisible: Boolean? = null

    /**
     * The last reported state to the client. Used for dispatching only changes of state.
     */
    private var lastDispatched: Boolean? = null

    /**
     * Determines the possibility for the item to be visible at all.
     */
    private var canFirstItemBeVisible: Boolean = true

    fun updateCanBeVisible(canBeVisible: Boolean) {
        logger.logObjectDebug("[canBeVisible:$canBeVisible]", null)
        canFirstItemBeVisible = canBeVisible
        // Until a real state has been reported, only the flag is stored and nothing is dispatched.
        val tmpLast = lastVisible
        if (tmpLast != null) {
            val compoundVisible = canFirstItemBeVisible && tmpLast
            if (lastDispatched != compoundVisible) {
                lastDispatched = compoundVisible
                firstItemVisibilityListener.onFirstItemVisibilityChanged(compoundVisible)
            }
        }
    }

    /**
     * Only for reporting if real state of the first item is visible
     */
    override fun onFirstItemVisibilityChanged(isVisible: Boolean) {
        logger.logObjectDebug("[isVisible:$isVisible, canFirstItemBeVisible:$canFirstItemBeVisible]", null)
        lastVisible = isVisible
        val compoundVisible = canFirstItemBeVisible && isVisible
        // lastDispatched starts null, so the first report always dispatches.
        if (lastDispatched != compoundVisible) {
            lastDispatched = compoundVisible
            firstItemVisibilityListener.onFirstItemVisibilityChanged(compoundVisible)
        }
    }
}
