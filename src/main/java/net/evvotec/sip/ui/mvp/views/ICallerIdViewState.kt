/*
 * Moxy view state for ICallerIdView. Each method builds a command, records it, calls every
 * attached view and then lets the strategy react. Six of the seven commands use
 * AddToEndSingleStrategy, which replaces any earlier queued command of the same class. The queue
 * therefore holds at most one of each, and a view attaching later receives the latest records,
 * errors and list state, ordered by their latest call. checkCallerIdType alone uses
 * OneExecutionStateStrategy and is dropped once it has been delivered.
 */
package net.evvotec.sip.ui.mvp.views

import net.evvotec.sip.domain.model.settings.callerid.CallerId
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `ICallerIdView$$State` : MvpViewState<ICallerIdView>(), ICallerIdView {
    override fun showRecords(records: List<CallerId>) {
        val command = ShowRecordsCommand(
            records
        )
        // Recording happens before the attached-views check, so a showRecords issued while no view
        // is attached is still kept for the next view that attaches.
        mViewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped. Under AddToEndSingleStrategy that changes
        // nothing, because the command stays queued either way.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showRecords(records)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This is the one command here that is not kept after delivery: beforeApply queues it and
     * afterApply removes it once the views have run it.
     */
    override fun checkCallerIdType(callerIdTypes: List<CallerId>) {
        val command = CheckCallerIdTypeCommand(
            callerIdTypes
        )
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so an undelivered checkCallerIdType stays queued and
        // runs once when a view next attaches.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.checkCallerIdType(callerIdTypes)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoadRecordsError() {
        val command = ShowLoadRecordsErrorCommand(
            AddToEndSingleStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showLoadRecordsError()
        }

        mViewCommands.afterApply(command)
    }

    override fun updateListState() {
        val command = UpdateListStateCommand(
            AddToEndSingleStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateListState()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSetCallerIdError() {
        val command = ShowSetCallerIdErrorCommand(
            AddToEndSingleStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showSetCallerIdError()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Example: showRecords(a) followed by updateRecords(b) leaves both commands queued, because
     * they are different classes. A second call, updateRecords(c), removes the queued b entry and
     * appends c at the end.
     */
    override fun updateRecords(records: List<CallerId>) {
        val command = UpdateRecordsCommand(
            records
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateRecords(records)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * goBack is recorded like the others. Under AddToEndSingleStrategy it remains in the queue
     * after delivery, so a view attaching later receives it too.
     */
    override fun goBack() {
        val command = GoBackCommand(
            AddToEndSingleStrategy::class.java
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.goBack()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list reference passed by the presenter, so a replay hands that same object to the
     * view.
     */
    inner class ShowRecordsCommand(
        val records: List<CallerId>
    ) : ViewCommand<ICallerIdView>(
        "showRecords", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ICallerIdView) {
            view.showRecords(records)
        }
    }

    /**
     * The strategy is fixed here, not passed in, matching the OneExecutionStateStrategy annotation
     * on checkCallerIdType.
     */
    inner class CheckCallerIdTypeCommand(
        val callerIdTypes: List<CallerId>
    ) : ViewCommand<ICallerIdView>(
        "checkCallerIdType", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ICallerIdView) {
            view.checkCallerIdType(callerIdTypes)
        }
    }

    /**
     * Argument-free commands take their strategy from the caller. Every call site in this class
     * passes AddToEndSingleStrategy.
     */
    inner class ShowLoadRecordsErrorCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallerIdView>(
        "showLoadRecordsError", clazz
    ) {
        override fun apply(view: ICallerIdView) {
            view.showLoadRecordsError()
        }
    }

    /**
     * The first superclass argument is the command tag. Here it names the view method that the
     * command replays.
     */
    inner class UpdateListStateCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallerIdView>(
        "updateListState", clazz
    ) {
        override fun apply(view: ICallerIdView) {
            view.updateListState()
        }
    }

    inner class ShowSetCallerIdErrorCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallerIdView>(
        "showSetCallerIdError", clazz
    ) {
        override fun apply(view: ICallerIdView) {
            view.showSetCallerIdError()
        }
    }

    inner class UpdateRecordsCommand(
        val records: List<CallerId>
    ) : ViewCommand<ICallerIdView>(
        "updateRecords", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ICallerIdView) {
            view.updateRecords(records)
        }
    }

    inner class GoBackCommand(
        clazz: Class<out StateStrategy>
    ) : ViewCommand<ICallerIdView>(
        "goBack", clazz
    ) {
        override fun apply(view: ICallerIdView) {
            view.goBack()
        }
    }

}
