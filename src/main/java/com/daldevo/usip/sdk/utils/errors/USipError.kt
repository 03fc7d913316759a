/*
 * Fixed SipError for an initialisation attempt on a library that is already initialised: its
 * message is constant text built by trimMargin, and its cause is always null.
 */
package com.daldevo.usip.sdk.utils.errors

class USipError : SipError {
    override val message: String
        get() = StringBuilder(
            """
            |Title:         Initialization error
            |Description:   The library is already initialized.
SDK destroy() method should be called before new initialization.
            """
        ).append("").append("\n        ").toString().trimMargin()

    override val cause: Throwable?
        get() = null

    /**
     * Only message is compared, and it is the same for every instance, so any two USipError
     * objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is USipError) return false
        if (message != other.message) return false

        return true
    }

    /**
     * A constant hash matches equals treating all instances as equal.
     */
    override fun hashCode(): Int {
        return 31 * -1326428266
    }

    override fun toString(): String =
        "USipError(title=Initialization error, description=The library is already initialized.\n" +
                "SDK destroy() method should be called before new initialization., additionalInfo=null, cause=null)"

}
