/*
 * Takes no arguments and always throws a NullPointerException, so any caller receives that
 * exception.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.setCodecGroups() {
    throw NullPointerException()
}
