/*
 * Relays each presenter call to every attached IFmFmRulesListView and records it in mViewCommands,
 * so Moxy can replay it to views that attach later. Every method wraps its arguments in a matching
 * inner command, hands the command to its strategy, and then calls the same method on each
 * attached view. The inner command classes carry the arguments and the tag that the strategy uses
 * to find earlier commands of the same kind.
 */
package net.evvotec.sip.ui.mvp.views.profile.fmfm

import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * Each call is passed to the command's strategy before it reaches the attached views,
 * and again after it has been delivered to them.
 * @see IFmFmRulesListView
 */
class `IFmFmRulesListView$$State` : MvpViewState<IFmFmRulesListView>(), IFmFmRulesListView {

  override fun setFmFmSettings(fmFmSettings: FmFmSettings) {
    val command = SetFmFmSettingsCommand(fmFmSettings)
    val viewCommands = mViewCommands
    viewCommands.beforeApply(command)

    // afterApply runs only when some view received the call. With no view attached, a OneExecution
    // command stays queued and is delivered on attach, while a Skip command is simply dropped.
    val views = mViews
    if (views != null && views.isNotEmpty()) {
      (views as Set<IFmFmRulesListView>).forEach {
        it.setFmFmSettings(fmFmSettings)
      }

      viewCommands.afterApply(command)
    }
  }

  override fun showSavingProgressDialog() {
    // The strategy comes from the caller here rather than being fixed in the command class. If
    // show and hide are both called while no view is attached, both stay queued and replay in that
    // order, which leaves the dialog hidden.
    val command = ShowSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
    val viewCommands = mViewCommands
    viewCommands.beforeApply(command)

    val views = mViews
    if (views != null && views.isNotEmpty()) {
      (views as Set<IFmFmRulesListView>).forEach {
        it.showSavingProgressDialog()
      }

      viewCommands.afterApply(command)
    }
  }

  override fun hideSavingProgressDialog() {
    val command = HideSavingProgressDialogCommand(OneExecutionStateStrategy::class.java)
    val viewCommands = mViewCommands
    viewCommands.beforeApply(command)

    val views = mViews
    if (views != null && views.isNotEmpty()) {
      (views as Set<IFmFmRulesListView>).forEach {
        it.hideSavingProgressDialog()
      }

      viewCommands.afterApply(command)
    }
  }

  override fun notifyRulesSavingFailed() {
    val command = NotifyRulesSavingFailedCommand(SkipStrategy::class.java)
    val viewCommands = mViewCommands
    viewCommands.beforeApply(command)

    val views = mViews
    if (views != null && views.isNotEmpty()) {
      (views as Set<IFmFmRulesListView>).forEach {
        it.notifyRulesSavingFailed()
      }

      viewCommands.afterApply(command)
    }
  }

  override fun setAddRulesOptions(isAddUserRuleOptionEnabled: Boolean, isAddCommonRuleOptionEnabled: Boolean) {
    val command = SetAddRulesOptionsCommand(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
    val viewCommands = mViewCommands
    viewCommands.beforeApply(command)

    val views = mViews
    if (views != null && views.isNotEmpty()) {
      (views as Set<IFmFmRulesListView>).forEach {
        it.setAddRulesOptions(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
      }

      viewCommands.afterApply(command)
    }
  }

  /**
   * The "setFmFmSettings" tag lets AddToEndSingleStrategy remove any earlier settings command, so
   * two calls made before attach replay only the second.
   */
  inner class SetFmFmSettingsCommand(
    val fmFmSettings: FmFmSettings
  ) : ViewCommand<IFmFmRulesListView>("setFmFmSettings", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IFmFmRulesListView) {
      view.setFmFmSettings(fmFmSettings)
    }
  }

  inner class ShowSavingProgressDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmRulesListView>("showSavingProgressDialog", strategyType) {
    override fun apply(view: IFmFmRulesListView) {
      view.showSavingProgressDialog()
    }
  }

  inner class HideSavingProgressDialogCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmRulesListView>("hideSavingProgressDialog", strategyType) {
    override fun apply(view: IFmFmRulesListView) {
      view.hideSavingProgressDialog()
    }
  }

  inner class NotifyRulesSavingFailedCommand(strategyType: Class<out StateStrategy>) : ViewCommand<IFmFmRulesListView>("notifyRulesSavingFailed", strategyType) {
    override fun apply(view: IFmFmRulesListView) {
      view.notifyRulesSavingFailed()
    }
  }

  /**
   * Both flags are kept together, so a single replayed command restores the state of both add
   * options at once.
   */
  inner class SetAddRulesOptionsCommand(
    val isAddUserRuleOptionEnabled: Boolean,
    val isAddCommonRuleOptionEnabled: Boolean
  ) : ViewCommand<IFmFmRulesListView>("setAddRulesOptions", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IFmFmRulesListView) {
      view.setAddRulesOptions(isAddUserRuleOptionEnabled, isAddCommonRuleOptionEnabled)
    }
  }
}
