/*
 * Declares the PolicyUtils type only, with no fields or methods.
 */
package net.evvotec.sip.utils.policy;

public class PolicyUtils {
}
