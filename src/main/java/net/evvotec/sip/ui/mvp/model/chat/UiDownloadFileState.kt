/*
 * Holds only the nested enum of a file download's states.
 */
package net.evvotec.sip.ui.mvp.model.chat

class UiDownloadFileState {
    enum class State {
        IDLE, DOWNLOADED, DOWNLOADING, DOWNLOAD_ERROR
    }
}
