/*
 * Contract for turning any thrown Throwable into another Throwable.
 */
package com.daldevo.usip.sdk.utils.errors

interface ErrorMapper {
    fun map(throwable: Throwable): Throwable
}
