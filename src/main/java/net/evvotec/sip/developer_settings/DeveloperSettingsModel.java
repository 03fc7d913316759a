/*
 * An empty interface: it declares no methods, so it serves only as a type.
 */
package net.evvotec.sip.developer_settings;

public interface DeveloperSettingsModel {
}
