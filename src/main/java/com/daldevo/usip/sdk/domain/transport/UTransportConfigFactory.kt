/*
 * Builds a pjsua2 TransportConfig carrying the port and QoS priority, and for TLS also fills the
 * nested TlsConfig. CA certificates come from storage, and a storage failure is logged and treated
 * as empty. Server verification is enabled only when certificates are present; otherwise
 * verifyServer is left at its default.
 */
package com.daldevo.usip.sdk.domain.transport

import com.daldevo.usip.sdk.data.datasource.storage.CaCertsStorage
import com.daldevo.usip.sdk.domain.audio.UQosType
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType

import org.pjsip.pjsua2.TlsConfig
import org.pjsip.pjsua2.TransportConfig

/**
 * An implementation of the [TransportConfigFactory] interface that creates
 * the [TransportConfig] and its nested [TlsConfig].
 */
internal class UTransportConfigFactory(
    private val caCertsStorage: CaCertsStorage,
    private val sipLogger: SipLogger,
) : TransportConfigFactory {

    override fun createConfig(
        port: Int,
        transportType: UTransportType,
        qosType: UQosType,
    ): TransportConfig {
        return TransportConfig().apply {
            this.port = port
            this.qosType = qosType.priority
            if (transportType == UTransportType.TLS) {
                // useAndDelete is given TlsConfig::delete as the release action for the nested
                // native object.
                this.tlsConfig.useAndDelete(TlsConfig::delete) {
                    val logType = ULogType.SdkFeature.Transport
                    // Inside this block, this is the TlsConfig, so the same priority is also set
                    // on the TLS settings.
                    this.qosType = qosType.priority
                    val caCerts = try {
                        caCertsStorage.caCerts
                    } catch (usipException: USipException) {
                        sipLogger.error(logType, "Could not get CA certs", usipException)
                        ""
                    }
                    if (caCerts.isEmpty()) {
                        sipLogger.verbose(logType, "Could not enable TLS verification, because certs are empty.")
                    } else {
                        sipLogger.info(logType, "Enable TLS verification")
                        this.verifyServer = true
                        // caBuf takes the certificate text itself, not a file path.
                        this.caBuf = caCerts
                    }
                }
            }
        }
    }

    companion object
}
