/*
 * Decides whether a chat permits attachments, exposed to Java through the ChatKt class name.
 */
@file:JvmName("ChatKt")

package net.evvotec.sip.domain.model.messaging

/**
 * A null chat or null restrictions returns false, so attachments are allowed only when
 * restrictions exist without ATTACHMENTS_NOT_ALLOWED.
 */
fun Chat?.isAttachmentsAllowed(): Boolean {
    val restrictions = this?.restrictions
    return restrictions != null && !restrictions.contains(Chat.Restrictions.ATTACHMENTS_NOT_ALLOWED)
}
