/*
 * Forwards a named event and an optional property map to Pendo tracking.
 */
package com.daldevo.uanalytics.pendo

import sdk.pendo.io.Pendo

class PendoImpl : IPendo {

    fun trackEvent(name: String, map: Map<String, Any?>?) {
        Pendo.track(name, map)
    }

}
