/*
 * Holds a suspend invoke operator that takes no arguments and performs no action.
 */
package com.daldevo.usip.sdk

internal class USipSdkDropAudioDevice() {
    suspend operator fun invoke() {
    }
}
