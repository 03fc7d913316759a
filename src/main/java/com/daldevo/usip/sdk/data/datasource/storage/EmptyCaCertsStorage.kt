/*
 * Supplies a fixed empty string as the CA text, so nothing is read and nothing is thrown.
 */
package com.daldevo.usip.sdk.data.datasource.storage

internal class EmptyCaCertsStorage : CaCertsStorage {

    override val caCerts: String = ""
}
