/*
 * Declares an empty class with no members or behaviour.
 */
package net.evvotec.sip.domain.extensions.smartreplies

class SmartRepliesExtensionsKt
