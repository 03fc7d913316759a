/*
 * Two-step status: LOADING while data is pending, then READY once it is available.
 */
package net.evvotec.anymeeting.calendar.ui.model

enum class LoadingStatus {
    LOADING,
    READY
}
