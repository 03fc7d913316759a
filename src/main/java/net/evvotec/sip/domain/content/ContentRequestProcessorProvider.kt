/*
 * Holds one ContentRequestProcessor per content kind for the user scope; a result published on one
 * never reaches the others.
 */
package net.evvotec.sip.domain.content

import net.evvotec.sip.di.application.user.UserScope

import javax.inject.Inject

@UserScope
class ContentRequestProcessorProvider @Inject constructor() {
    val channelsProcessor = ContentRequestProcessor()
    val chatsProcessor = ContentRequestProcessor()
    val contactsProcessor = ContentRequestProcessor()
}
