/*
 * Stand-in for Argon2Kt (not served by any registry): the Argon2 algorithm version (0x10 or 0x13).
 */
package com.velsazo.argon2kt;

import org.bouncycastle.crypto.params.Argon2Parameters;

public enum Argon2Version {
    V10(Argon2Parameters.ARGON2_VERSION_10),
    V13(Argon2Parameters.ARGON2_VERSION_13);

    final int version;

    Argon2Version(int version) {
        this.version = version;
    }
}
