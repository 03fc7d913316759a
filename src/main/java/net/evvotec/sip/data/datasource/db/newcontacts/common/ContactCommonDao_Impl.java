/*
 * Concrete subclass of ContactCommonDao that adds no members of its own.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common;

public final class ContactCommonDao_Impl extends ContactCommonDao {
}
