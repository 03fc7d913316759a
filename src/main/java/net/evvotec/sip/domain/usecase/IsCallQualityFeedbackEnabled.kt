/*
 * A synchronous Boolean check, called through invoke, of whether call quality feedback is enabled.
 */
package net.evvotec.sip.domain.usecase

interface IsCallQualityFeedbackEnabled {
    operator fun invoke(): Boolean
}
