/*
 * Declares the source of CA certificates as one string, whose getter may throw
 * USipException.SdkCore.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.exception.USipException

internal interface CaCertsStorage {
    @get:Throws(USipException.SdkCore::class)
    val caCerts: String
}
