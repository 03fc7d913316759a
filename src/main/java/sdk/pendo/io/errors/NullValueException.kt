/*
 * A NullPointerException subclass with a message, so existing NullPointerException handlers also
 * catch it.
 */
package sdk.pendo.io.errors

class NullValueException(message: String) : NullPointerException(message)
