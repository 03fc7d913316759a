/*
 * Holds one SIP header's name and value with value equality; both fields compare case-sensitively,
 * so "To" and "to" differ.
 */
package com.daldevo.usip.sdk.domain.model

class USipHeader(val name: String, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is USipHeader) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash combines name and value, so equal headers hash alike.
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "USipHeader(name=$name, value=$value)"
}
