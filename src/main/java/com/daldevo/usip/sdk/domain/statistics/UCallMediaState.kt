/*
 * Holds the sent and received levels of a call's media.
 */
package com.daldevo.usip.sdk.domain.statistics

public data class UCallMediaState(
    val sentLevel: Int,
    val receivedLevel: Int,
)
