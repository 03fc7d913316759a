/*
 * Function object taking no arguments that always returns null.
 */
package com.daldevo.usip.sdk.utils.extensions

internal class UseSwigLambda: () -> Any? {

    override fun invoke(): Any? = null
}
