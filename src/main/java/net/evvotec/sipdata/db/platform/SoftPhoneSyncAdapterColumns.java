/*
 * Declares a final class with no members, so nothing can extend it.
 */
package net.evvotec.sipdata.db.platform;

public final class SoftPhoneSyncAdapterColumns {
}
