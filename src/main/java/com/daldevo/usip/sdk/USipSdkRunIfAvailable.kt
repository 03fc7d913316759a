/*
 * Hands a suspending block to the runner's runBlocking, so code that cannot suspend can still run
 * it.
 */
package com.daldevo.usip.sdk

internal fun <T> USipSdk.runIfAvailable(block: suspend () -> T) =
    runner.runBlocking { block() }
