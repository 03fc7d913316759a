/*
 * Immutable pair of doubles, bpl and codecImpairment, compared by value as a data class.
 */
package com.daldevo.usip.sdk.utils.extensions.mos

internal data class CodecConstants(
    val bpl: Double,
    val codecImpairment: Double
)
