/*
 * Declares no methods, so implementing it imposes no requirements.
 */
package net.evvotec.sip.ui;

public interface IDefaultProfileItemsClickListener {
}
