package net.evvotec.sip.ui.fragments.main

/**
 * Implementers clear their selection and react when the action mode is started.
 */
interface IActionModeCallback {
    fun clearSelection()
    fun onActionModeStarted()
}
