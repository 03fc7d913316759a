/*
 * Stand-in for Argon2Kt (not served by any registry; the original wraps the native Argon2
 * reference library): Argon2 password hashing, computed here with Bouncy Castle's
 * Argon2BytesGenerator.
 */
package com.velsazo.argon2kt;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

public class Argon2Kt {

    /**
     * Hashes password with salt. tCostInIterations is the number of passes, mCostInKibibyte the
     * memory used, parallelism the number of lanes, and the hash is hashLengthInBytes long.
     */
    public Argon2KtResult hash(Argon2Mode mode, byte[] password, byte[] salt, int tCostInIterations,
            int mCostInKibibyte, int parallelism, int hashLengthInBytes, Argon2Version version) {
        Argon2Parameters parameters = new Argon2Parameters.Builder(mode.type)
                .withVersion(version.version)
                .withSalt(salt)
                .withIterations(tCostInIterations)
                .withMemoryAsKB(mCostInKibibyte)
                .withParallelism(parallelism)
                .build();
        Argon2BytesGenerator generator = new Argon2BytesGenerator();
        generator.init(parameters);
        byte[] hash = new byte[hashLengthInBytes];
        generator.generateBytes(password, hash);
        return new Argon2KtResult(hash);
    }
}
