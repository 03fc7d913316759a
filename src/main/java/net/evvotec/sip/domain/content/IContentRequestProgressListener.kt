/*
 * Sealed interface with no members, implemented by ContentRequestProcessor.
 */
package net.evvotec.sip.domain.content

sealed interface IContentRequestProgressListener {

}
