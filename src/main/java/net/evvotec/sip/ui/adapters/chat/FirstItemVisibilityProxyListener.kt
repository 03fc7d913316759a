/*
 * Forwards first-item visibility to the chat presenter, but only as the raw visibility ANDed with
 * a flag saying the first item may count as visible. A value is dispatched only when it differs
 * from the last one sent. Example: visible=true with flag=false sends false; a later flag=true
 * then sends true.
 */
package net.evvotec.sip.ui.adapters.chat

import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.widgets.ExtendedRecycleView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class FirstItemVisibilityProxyListener(
    firstItemVisibilityListener: ChatPresenter,
) : ExtendedRecycleView.IFirstItemVisibilityListener {
    private val delegate: ExtendedRecycleView.IFirstItemVisibilityListener = firstItemVisibilityListener
    /**
     * Null until the first visibility event, so flag updates before then dispatch nothing.
     */
    private var lastIsVisible: Boolean? = null
    /**
     * Null until something is dispatched, so the first computed value is always sent.
     */
    private var lastDispatchedVisibility: Boolean? = null
    private var canFirstItemBeVisible: Boolean = true

    private val logger: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    fun updateCanFirstItemBeVisible(canBeVisible: Boolean) {
        logger.value.debug("[canBeVisible:$canBeVisible]", null)
        canFirstItemBeVisible = canBeVisible
        val lastVisible = lastIsVisible
        if (lastVisible != null) {
            val dispatchVisibility = lastVisible && canBeVisible
            if (lastDispatchedVisibility != dispatchVisibility) {
                lastDispatchedVisibility = dispatchVisibility
                delegate.onVisibilityChanged(dispatchVisibility)
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        logger.value.debug("[isVisible:$isVisible, canFirstItemBeVisible:$canFirstItemBeVisible]", null)
        lastIsVisible = isVisible

        val dispatchVisibility = canFirstItemBeVisible && isVisible
        if (lastDispatchedVisibility != dispatchVisibility) {
            lastDispatchedVisibility = dispatchVisibility
            delegate.onVisibilityChanged(dispatchVisibility)
        }
    }
}
