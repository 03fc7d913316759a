package com.daldevo.uanalytics

/**
 * The value of the parameter. It serves a wrapper around the plain string value.
 */
public interface ParamValue {

    /**
     * String value
     */
    public val value: String

}
