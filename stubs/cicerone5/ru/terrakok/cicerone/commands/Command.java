/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): one navigation step
 * that a Router sends and a Navigator carries out.
 */
package ru.terrakok.cicerone.commands;

public interface Command {
}
