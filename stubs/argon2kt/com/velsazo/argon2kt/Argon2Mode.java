/*
 * Stand-in for Argon2Kt (not served by any registry): the Argon2 variant to hash with.
 */
package com.velsazo.argon2kt;

import org.bouncycastle.crypto.params.Argon2Parameters;

public enum Argon2Mode {
    ARGON2_D(Argon2Parameters.ARGON2_d),
    ARGON2_I(Argon2Parameters.ARGON2_i),
    ARGON2_ID(Argon2Parameters.ARGON2_id);

    final int type;

    Argon2Mode(int type) {
        this.type = type;
    }
}
