package com.daldevo.uanalytics.performance;

import com.daldevo.uanalytics.Params;

/**
 * A performance trace: its name and the params sent with it. Declared with getters, so that an enum
 * (whose own name() is final) can report a name of its choice through getName().
 */
public interface Trace {

    /**
     * Becomes the Firebase trace name; delegate reporters receive the whole Trace.
     */
    String getName();

    Params getParams();
}
