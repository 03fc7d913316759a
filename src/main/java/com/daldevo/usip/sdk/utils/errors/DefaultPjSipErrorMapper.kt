/*
 * Implements the PjSipErrorMapper marker interface and adds no members.
 */
package com.daldevo.usip.sdk.utils.errors

class DefaultPjSipErrorMapper : PjSipErrorMapper {

    companion object {

    }
}
