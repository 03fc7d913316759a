package com.daldevo.usip.sdk.domain.module

/**
 * register may suspend, while unregister can run outside a coroutine.
 */
public interface SipModule {

    public suspend fun register()

    public fun unregister()

    public companion object {

        /**
         * A module that does nothing on register and unregister.
         */
        public val DUMMY: SipModule = object : SipModule {

            override suspend fun register() {}

            override fun unregister() {}
        }
    }
}
