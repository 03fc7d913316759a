package net.evvotec.sip.utils.ui

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.utils.ui.CallCommandDefiner.Command

/**
 * Only UseApp is rewritten, and only when cannotDelegate is true. Other commands, errors included,
 * pass through unchanged.
 */
internal class EmergencyBranchMapper(private val cannotDelegate: Boolean) : Function<Command, Command>{
    override fun apply(command: Command): Command {
        // The app is used anyway, but the reason is that delegating is not possible
        return if (command == Command.UseApp && cannotDelegate) {
            Command.UseAppBecauseCannotDelegate
        } else {
            command
        }
    }
}
