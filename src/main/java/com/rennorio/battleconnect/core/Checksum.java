/*
 * Reduces any list of values to a 64-character lowercase hex string, so a stored copy can be
 * compared with one recomputed from the same values.
 */
package com.rennorio.battleconnect.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checksum stored beside the high scores and the saved game, so that a value edited in the
 * preferences no longer matches it.
 */
public class Checksum {

    /**
     * Hex SHA-256 of the values' text, joined with '|'. The same values in the same order give
     * the same result.
     */
    public static String compute(Object... values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            // Every value, the last one included, is followed by '|', so ("a", "b") hashes "a|b|"
            // and differs from ("ab"), which hashes "ab|"; a null appends as the text null.
            text.append(value).append('|');
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two zero-padded hex digits per byte, so the 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is wrapped rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }
}
