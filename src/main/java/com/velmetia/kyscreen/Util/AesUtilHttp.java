package com.velmetia.kyscreen.Util;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app server's request encryption: the body is 3DES-encrypted and Base64-encoded, and the
 * head carries an MD5 sign of cmd, noncestr and timestamp with the shared key.
 */
public class AesUtilHttp {
    private static final String KEY = "kyQacxcyHhImr4EmeRkw3820";

    public static String set3DesString(String json) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESede needs a 24-byte key, so changing KEY's length makes init fail.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
            return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Crypto failures become unchecked, so callers need no try/catch.
            throw new IllegalStateException(e);
        }
    }

    public static String getSign(int cmd, String noncestr, String timestamp) {
        // The field names and order must match the server's sign, e.g.
        // "cmd=5&noncestr=ab&timestamp=123&key=" followed by KEY.
        String plain = "cmd=" + cmd + "&noncestr=" + noncestr + "&timestamp=" + timestamp + "&key=" + KEY;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            // "%032X" pads to 32 uppercase hex digits, so a digest that starts with zero bytes
            // keeps its length.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
