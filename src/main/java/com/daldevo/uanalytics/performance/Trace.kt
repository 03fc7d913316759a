package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

interface Trace {

    /**
     * Becomes the Firebase trace name; delegate reporters receive the whole Trace.
     */
    val name: String

    val params: Params

}
