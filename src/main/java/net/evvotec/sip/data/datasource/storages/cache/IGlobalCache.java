/*
 * Contract GlobalCache implements: a boolean flag and a pending string, cleared when taken.
 */
package net.evvotec.sip.data.datasource.storages.cache;

public interface IGlobalCache {
    void setFlag(boolean flag);
    boolean getFlag();
    void setPendingValue(String value);
    String takePendingValue();
}
