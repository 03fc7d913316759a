/*
 * Declares adding, clearing and membership tests on a collection of strings.
 */
package net.evvotec.sip.db.contacts;

public interface IEmptyUriHolder {
    void add(String str);

    void clear();

    boolean contains(String str);
}
