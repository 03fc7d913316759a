/*
 * Turns stored JSON text into configuration objects, with a different failure rule for each kind.
 * SIP settings are handed to SipConfiguration.fromJson, and a JSONException is logged and becomes
 * null. Messaging settings are read key by key from a JSONObject, and any failure is thrown to the
 * caller.
 */
package net.evvotec.sip.data.model.configuration.mapper

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.configuration.ConfigurationNotFoundException
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.json.JSONException
import org.json.JSONObject

@UserScope
@StabilityInferred(parameters = 0)
class ConfigurationsDataMapper {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.App, AppFeature.User.Calls)

    /**
     * Returns null for null input, and also for JSON that fails to parse. Exceptions other than
     * JSONException are not caught.
     */
    fun parseConfiguration(json: String?): SipConfiguration? {
        return try {
            // The elvis return leaves the function before fromJson is called, so a null string is
            // never logged as an error.
            SipConfiguration.fromJson(json ?: return null)
        } catch (e: JSONException) {
            logger.logThrowable(e, AppFeature.User.Calls)
            null
        }
    }

    /**
     * Reads the keys MessagingConfiguration.toJson writes. Nothing stored throws
     * ConfigurationNotFoundException; a missing key throws JSONException.
     */
    fun parseIpsConfiguration(json: String?): MessagingConfiguration {
        // An empty string counts as nothing stored, the same as null.
        if (json.isNullOrEmpty()) throw ConfigurationNotFoundException("MessagingConfiguration not found")
        // Malformed text throws JSONException here, before any key is read.
        val source = JSONObject(json)
        // Domain is the only optional key and becomes null when absent. Getting a wrong-typed Port
        // fails with JSONException.
        return MessagingConfiguration(
            source.getString("Server"),
            source.getInt("Port"),
            source.getString("Login"),
            source.getString("Password"),
            if (source.has("Domain")) source.getString("Domain") else null,
        )
    }

}
