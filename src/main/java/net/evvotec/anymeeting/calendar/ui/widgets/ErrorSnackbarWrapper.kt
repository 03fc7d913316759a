/*
 * Declares an empty class with no members or behaviour.
 */
package net.evvotec.anymeeting.calendar.ui.widgets

class ErrorSnackbarWrapper
