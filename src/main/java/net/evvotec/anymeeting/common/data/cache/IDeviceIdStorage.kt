/*
 * Exposes a persistent device identifier, both plain and with a prefix.
 */
package net.evvotec.anymeeting.common.data.cache

interface IDeviceIdStorage {
    val deviceId: String
    val deviceIdWithPrefix: String
}
