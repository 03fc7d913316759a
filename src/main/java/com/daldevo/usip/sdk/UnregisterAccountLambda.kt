package com.daldevo.usip.sdk

private class UnregisterAccountLambda : suspend () -> Unit {
    // Always fails with a NullPointerException.
    override suspend operator fun invoke(): Unit = throw NullPointerException()
}
