/*
 * Implements IDefaultProfileItemsClickListener, which declares nothing, so this class adds no
 * behaviour.
 */
package net.evvotec.sip.ui;

public class DefaultProfileItemsClickListener implements IDefaultProfileItemsClickListener {
}
