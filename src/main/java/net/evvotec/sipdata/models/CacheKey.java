/*
 * Identifies a cached contact by a key type and value. A PHONE_WITH_CODE array key whose code part
 * is empty is treated as a PHONE key for its number, and equals and hashCode apply the same rule
 * so the two compare and hash alike.
 */
package net.evvotec.sipdata.models;

import net.evvotec.sipdata.utils.TextUtil;

import java.util.Arrays;
import java.util.Objects;

public class CacheKey {
    public final KeyType type;
    public final Object    key;


    public CacheKey(long key) {
        this(KeyType.ID, key);
    }

    public CacheKey(KeyType type, Object key) {
        this.type = type;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        // The code part is the second array element; with a one-element array it reads as null, so
        // the key is compared as PHONE using only its number.
        KeyType thisType = dtmfIgnored() ? KeyType.PHONE : type;
        KeyType otherType = other.dtmfIgnored() ? KeyType.PHONE : other.type;
        if (thisType != otherType) {
            return false;
        }
        Object a = dtmfIgnored() ? ((String[]) key)[0] : key;
        Object b = other.dtmfIgnored() ? ((String[]) other.key)[0] : other.key;
        // Arrays that still carry a code compare element by element. Other values compare by
        // string form, so ID 5L equals ID "5".
        if (a instanceof Object[] || b instanceof Object[]) {
            return Objects.deepEquals(a, b);
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private boolean dtmfIgnored() {
        return type == KeyType.PHONE_WITH_CODE && key instanceof String[] && TextUtil.isEmpty(safeGetDtmfKeyPart());
    }

    @Override
    public int hashCode() {
        if (type == KeyType.PHONE_WITH_CODE && key instanceof String[] && TextUtil.isEmpty(safeGetDtmfKeyPart())) {
            // Concatenating the enum uses its name, so this matches the hash of a PHONE key with
            // the same number computed on the last line.
            return (KeyType.PHONE + ((String[]) key)[0]).hashCode(); // dtmf is ignored
        }

        if (key instanceof Object[]) {
            return 31 * type.name().hashCode() + Arrays.deepHashCode((Object[]) key);
        }

        return (type.name() + key).hashCode();
    }

    boolean checkHasDtmf() {
        return !TextUtil.isEmpty(safeGetDtmfKeyPart());
    }

    private String safeGetDtmfKeyPart() {
        if (type == KeyType.PHONE_WITH_CODE) {
            if (key instanceof String[]) {
                String[] parts = (String[]) key;
                return (parts.length > 1) ? parts[1] : null;
            }
        }
        return null;
    }


    public enum KeyType {
        ID, SERVER_ID, PHONE, PHONE_WITH_CODE
    }

}
