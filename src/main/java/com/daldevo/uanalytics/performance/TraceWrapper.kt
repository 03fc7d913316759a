/*
 * A running trace that finish closes with extra params.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

interface TraceWrapper {

    fun finish(params: Params)

    companion object
}
