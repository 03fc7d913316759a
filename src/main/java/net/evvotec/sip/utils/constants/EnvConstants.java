/*
 * Declares no fields or methods, so it offers only the members inherited from Object.
 */
package net.evvotec.sip.utils.constants;

public class EnvConstants {
}
