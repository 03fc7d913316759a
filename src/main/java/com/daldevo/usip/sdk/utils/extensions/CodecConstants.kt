/*
 * Holds the two codec inputs that calculateMos uses in its loss impairment formula.
 */
package com.daldevo.usip.sdk.utils.extensions

internal data class CodecConstants(
    val bpl: Double,
    val codecImpairment: Double,
)
