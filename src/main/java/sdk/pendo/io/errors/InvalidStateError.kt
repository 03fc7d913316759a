/*
 * A message-only IllegalStateException subclass, so it is an unchecked Exception rather than an
 * Error.
 */
package sdk.pendo.io.errors

class InvalidStateError(message: String) : IllegalStateException(message)
