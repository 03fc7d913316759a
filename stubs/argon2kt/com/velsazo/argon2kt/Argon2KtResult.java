/*
 * Stand-in for Argon2Kt (not served by any registry): the raw bytes of an Argon2 hash.
 */
package com.velsazo.argon2kt;

import java.nio.ByteBuffer;

public class Argon2KtResult {

    private final byte[] rawHash;

    Argon2KtResult(byte[] rawHash) {
        this.rawHash = rawHash;
    }

    /** A new read-only buffer over the hash, positioned at 0. */
    public ByteBuffer getRawHash() {
        return ByteBuffer.wrap(rawHash).asReadOnlyBuffer();
    }

    public byte[] rawHashAsByteArray() {
        return rawHash.clone();
    }
}
