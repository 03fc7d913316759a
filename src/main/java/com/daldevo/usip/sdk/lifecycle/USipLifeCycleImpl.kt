/*
 * Runs callers' blocks only after setInitialized(true), logging and skipping them otherwise.
 */
package com.daldevo.usip.sdk.lifecycle

import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.log.USipLogger

class USipLifeCycleImpl(private val logger: USipLogger) : USipLifeCycle, USipLifeCycle.FnRunner {
    /**
     * Volatile, so a flag set on one thread is seen by runIfInitialized on others.
     */
    @Volatile
    private var initialized = false

    override fun setInitialized(b: Boolean) {
        initialized = b
    }

    /**
     * Returns run's result, or null without calling run while uninitialized.
     */
    override fun runIfInitialized(run: () -> Any?): Any? {
        var result: Any? = null
        if (initialized) {
            result = run()
        } else {
            logger.debug(ULogType.Sdk, "Sip is not initialized")
        }
        return result
    }

}
