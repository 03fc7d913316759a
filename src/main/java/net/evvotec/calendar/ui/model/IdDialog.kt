/*
 * Declares IdDialog, an empty interface with no members to implement.
 */
package net.evvotec.calendar.ui.model

interface IdDialog
