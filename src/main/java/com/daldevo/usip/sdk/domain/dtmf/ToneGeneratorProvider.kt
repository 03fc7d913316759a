/*
 * Hands out a primary and a secondary tone generator and releases both.
 */
package com.daldevo.usip.sdk.domain.dtmf

internal interface ToneGeneratorProvider {

    fun getSecondaryToneGenerator(): UToneGenerator

    fun getPrimaryToneGenerator(): UToneGenerator

    fun clear()

}
