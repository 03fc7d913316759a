package net.evvotec.sip.domain.interactors.chatshistory

/**
 * Barebones interface for an entity that processes operations related to [net.evvotec.sip.domain.model.chatshistory.ChatsHistory].
 */
interface IChatsHistoryProcessor
