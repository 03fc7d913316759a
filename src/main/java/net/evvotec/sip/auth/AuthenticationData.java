/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package net.evvotec.sip.auth;

public class AuthenticationData {
}
