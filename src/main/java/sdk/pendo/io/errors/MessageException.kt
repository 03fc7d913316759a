/*
 * A plain Exception subclass that holds just the given message, with no cause.
 */
package sdk.pendo.io.errors

class MessageException(msg: String) : Exception(msg)
