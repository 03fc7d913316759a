/*
 * Contract for rebuilding and wiping the app's launcher dynamic shortcuts.
 */
package net.evvotec.sip.ui.service

interface IShortcutConfigurator {

    fun refreshShortcuts()

    fun clearShortcuts()
}
