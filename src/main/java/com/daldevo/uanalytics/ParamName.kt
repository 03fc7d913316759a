package com.daldevo.uanalytics

/**
 * The name of the parameter that we use in our logging mechanism
 *
 */
public interface ParamName {

    /**
     * The string value of the parameter name
     */
    public val value: String
}
