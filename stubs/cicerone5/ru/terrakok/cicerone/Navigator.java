/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): carries out
 * navigation commands on the screen that holds it (usually an Activity).
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {

    void applyCommands(Command[] commands);
}
