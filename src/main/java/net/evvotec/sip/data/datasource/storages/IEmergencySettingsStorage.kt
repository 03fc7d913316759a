/*
 * Marker contract with no members, implemented by EmergencySettingsStorage.
 */
package net.evvotec.sip.data.datasource.storages

interface IEmergencySettingsStorage
