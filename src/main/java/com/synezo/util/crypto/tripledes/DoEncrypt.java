/*
 * Encrypts text with Triple DES under a fixed built-in key and returns Base64 text; decrypt
 * reverses these steps.
 */
package com.synezo.util.crypto.tripledes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords of the servers with Triple DES, as Base64 text.
 */
public class DoEncrypt {

	private static final String ALGORITHM = "DESede";
	/**
	 * PKCS5 padding fills the last 8-byte block, so 5 bytes of text give 8 bytes of ciphertext,
	 * which is 12 Base64 characters.
	 */
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
	private static final byte[] KEY = "Synezo-server-passwords!".getBytes(StandardCharsets.US_ASCII);

	public String encrypt(String text) {
		byte[] encrypted = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(encrypted);
	}

	public String decrypt(String text) {
		// Text that is not Base64 throws IllegalArgumentException here, before the cipher is used.
		byte[] decrypted = run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text));
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	/**
	 * Builds a fresh Cipher on each call. Any GeneralSecurityException, such as bad padding on a
	 * wrong input, is rethrown as IllegalStateException naming the mode.
	 */
	private byte[] run(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, new SecretKeySpec(KEY, ALGORITHM));
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Triple DES " + (mode == Cipher.ENCRYPT_MODE ? "encryption" : "decryption") + " failed", e);
		}
	}
}
