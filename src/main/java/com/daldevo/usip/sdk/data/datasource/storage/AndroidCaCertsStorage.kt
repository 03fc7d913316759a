/*
 * Builds one PEM text from every certificate in the Android system CA key store. The text is
 * rebuilt each time the property is read, and any failure is wrapped in a USipException.SdkCore.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import android.util.Base64
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.utils.errors.USimpleSipError
import java.security.KeyStore
import java.security.cert.X509Certificate

internal class AndroidCaCertsStorage : CaCertsStorage {

    override val caCerts: String
        @Throws(USipException.SdkCore::class)
        get() {
            try {
                val stringBuilder = StringBuilder()

                // System CA certificates store
                val keyStore = KeyStore.getInstance("AndroidCAStore")
                if (null != keyStore) {
                    // The store must be loaded before its aliases can be listed; this key store is
                    // loaded with a null stream and a null password.
                    keyStore.load(null, null)
                    // Serialize each certificate as PEM
                    val aliases = keyStore.aliases()
                    while (aliases.hasMoreElements()) {
                        val alias = aliases.nextElement()
                        // An entry that is not an X509Certificate throws here, which ends the
                        // whole read through the catch below.
                        val cert = keyStore.getCertificate(alias) as X509Certificate
                        stringBuilder.append("-----BEGIN CERTIFICATE-----\n")
                        // Base64.DEFAULT wraps long lines and ends with a newline, so the END line
                        // starts on a line of its own.
                        stringBuilder.append(Base64.encodeToString(cert.encoded, Base64.DEFAULT))
                        stringBuilder.append("-----END CERTIFICATE-----\n")
                    }
                }
                return stringBuilder.toString()
            } catch (e: Exception) {
                throw USipException.SdkCore(USimpleSipError(e.message, e))
            }
        }
}
