/*
 * Computes a payment signature from request parameters. getVivoSign drops empty values and the two
 * signature fields, then sorts the rest into "k=v&" pairs. It appends the MD5 of the app key and
 * hashes the whole string again through md5. For example, {b=2, a=1, c="", signature=x} hashes
 * "a=1&b=2&" + md5(key).
 */
package com.quasarix.vivo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** vivo支付签名工具 */
public class VivoSignUtils {

	/**
	 * 签名：参数按key排序，去掉空值以及signature、signMethod，以k=v用&连接，
	 * 再拼接&和appKey的MD5，最后对整个字符串取MD5
	 */
	public static String getVivoSign(Map<String, String> params, String appKey) {
		// TreeMap orders keys by natural String order, so the result does not depend on how the
		// caller's map iterates.
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (value == null || value.length() == 0 || "signature".equals(key) || "signMethod".equals(key)) {
				continue;
			}
			sorted.put(key, value);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			// Every pair ends in '&', so the hashed key follows the last pair directly; with no
			// pairs left, only md5(appKey) is hashed.
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append(md5(appKey));
		return md5(sb.toString());
	}

	/** 小写十六进制的MD5(UTF-8) */
	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
