/*
 * An IOException subclass with a message, so existing IOException handlers also catch it.
 */
package sdk.pendo.io.errors

import java.io.IOException

class IoFailureException(message: String) : IOException(message)
