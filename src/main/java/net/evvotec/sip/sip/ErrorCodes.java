/*
 * Declares an empty public class, ErrorCodes, with no fields or methods.
 */
package net.evvotec.sip.sip;

public class ErrorCodes {}
