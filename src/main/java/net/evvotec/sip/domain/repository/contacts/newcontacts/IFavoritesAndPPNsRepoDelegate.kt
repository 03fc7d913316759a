package net.evvotec.sip.domain.repository.contacts.newcontacts

/**
 * No members, so implementations share only this type.
 */
interface IFavoritesAndPPNsRepoDelegate
