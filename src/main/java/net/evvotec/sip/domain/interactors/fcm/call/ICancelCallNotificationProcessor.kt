package net.evvotec.sip.domain.interactors.fcm.call

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface ICancelCallNotificationProcessor
