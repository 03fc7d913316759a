/*
 * The three outcomes of the request filter: request suggestions, skip as unsuitable, or plain
 * skip.
 */
package net.evvotec.sip.data.utils.smartreplies

sealed interface SmartRepliesRequestFilterResult {
    data object Proceed : SmartRepliesRequestFilterResult
    data object SkipIncompatibleMessage : SmartRepliesRequestFilterResult
    data object Skip : SmartRepliesRequestFilterResult
}
