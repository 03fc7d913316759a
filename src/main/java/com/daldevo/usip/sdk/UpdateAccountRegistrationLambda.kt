/*
 * Suspendable callable that reloads the SDK's account manager when invoked.
 */
package com.daldevo.usip.sdk

private class UpdateAccountRegistrationLambda(val sdk: USipSdk) : suspend () -> Unit {
    override suspend operator fun invoke() = sdk.accountManager.reload()
}
