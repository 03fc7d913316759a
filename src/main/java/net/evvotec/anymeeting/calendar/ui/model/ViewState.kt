/*
 * Five UI view states, covering hidden, full reload, loading, error and success.
 */
package net.evvotec.anymeeting.calendar.ui.model

enum class ViewState {
    GONE,
    FULL_RELOAD,
    LOADING,
    ERROR,
    SUCCESS
}
