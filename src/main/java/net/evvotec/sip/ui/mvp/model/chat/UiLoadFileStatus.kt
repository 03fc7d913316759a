/*
 * Pairs a file load state with an integer progress value.
 */
package net.evvotec.sip.ui.mvp.model.chat

data class UiLoadFileStatus(val state: State, val progress: Int) {
    companion object {}

    enum class State {
        IDLE, LOADING, LOADED, LOAD_ERROR
    }
}
