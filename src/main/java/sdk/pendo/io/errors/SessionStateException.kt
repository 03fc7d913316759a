/*
 * An IllegalStateException subclass with a message, distinguishable by type from other state
 * errors.
 */
package sdk.pendo.io.errors

class SessionStateException(message: String) : IllegalStateException(message)
