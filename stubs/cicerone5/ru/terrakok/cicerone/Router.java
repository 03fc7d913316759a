/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): what presenters
 * call to navigate. Subclasses add their own screen commands through executeCommands.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;

public class Router {

    final CommandBuffer commandBuffer = new CommandBuffer();

    /** Sends commands to the Navigator, or keeps them until one is set. */
    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }

    /** Goes back one screen. */
    public void exit() {
        executeCommands(new Back());
    }
}
