/*
 * Marker interface with no members, so implementing it requires no methods.
 */
package net.evvotec.sip.ui;

public interface ToolbarActivity {
}
