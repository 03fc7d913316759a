/*
 * Contract for user account configuration values: extension length, country code and SMS flag,
 * with a setter taking a whole UserAccountConfiguration.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.model.configuration.UserAccountConfiguration

interface IUserConfigurationStorage {
    fun getExtensionLength(): Int
    fun getCountryCode(): String
    fun isSmsEnabled(): Boolean
    fun setUserAccountConfiguration(configuration: UserAccountConfiguration)
}
