/*
 * Singleton that gives the raw 16-byte MD5 digest of a text's UTF-8 bytes.
 */
package com.synezo.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Gives the MD5 digest of a text.
 */
public class MD5encrypter {

	private static final MD5encrypter instance = new MD5encrypter();

	private MD5encrypter() {
	}

	public static MD5encrypter getInstance() {
		return instance;
	}

	public byte[] encrypt(String text) {
		try {
			// A new MessageDigest is made on each call, so calls share no digest state; a null
			// text throws NullPointerException.
			return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 is not available", e);
		}
	}
}
