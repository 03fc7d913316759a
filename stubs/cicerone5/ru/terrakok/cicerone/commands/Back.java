/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): go back one screen,
 * or leave the screen chain when on its first screen.
 */
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
