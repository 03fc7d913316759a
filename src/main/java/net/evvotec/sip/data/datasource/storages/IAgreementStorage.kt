/*
 * Marker contract with no members, implemented by AgreementStorage.
 */
package net.evvotec.sip.data.datasource.storages

interface IAgreementStorage
