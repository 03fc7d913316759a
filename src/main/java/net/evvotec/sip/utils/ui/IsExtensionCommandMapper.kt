/*
 * Maps an is-extension flag to a call command: true gives UseApp and false gives the
 * external-calls-disabled error.
 */
package net.evvotec.sip.utils.ui

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.utils.ui.CallCommandDefiner.Command

internal data object IsExtensionCommandMapper : Function<Boolean, Command> {
    override fun apply(isExtension: Boolean): Command {
        return if (isExtension) Command.UseApp else Command.ShowError.ExternalCallsDisabled
    }
}
