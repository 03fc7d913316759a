package net.evvotec.sip.domain.model.chatshistory

/**
 * State of the chats list while it loads: the first load ([loadingState]), the loading of further
 * pages ([pageLoadingState]), the history so far, whether the last page has come, and whether a
 * load error is to be shown.
 */
data class ChatHistoryState(
    val loadingState: LoadingState,
    val pageLoadingState: LoadingState,
    val history: ChatsHistory?,
    val isLastPage: Boolean,
    val hasLoadError: Boolean
)
