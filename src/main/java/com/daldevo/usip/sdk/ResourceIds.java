/*
 * Declares a resource identifier holder that contains no classes or fields.
 */
package com.daldevo.usip.sdk;

public final class ResourceIds {
}
