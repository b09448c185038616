/*
 * Encrypts a string with AES under a key derived from a password string and returns the ciphertext
 * as uppercase hex. encrypt() turns the password bytes into a 256-bit key through
 * generateAesKey(), encrypts the input bytes with aesEncrypt() and hex-encodes the result with
 * toHex().
 */
package com.solravex.niubanjin.utils;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String encrypt(String key, String input)
        throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
               BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Both strings are converted to bytes with the platform default charset.
        byte[] kbytes = key.getBytes();
        byte[] raw = generateAesKey(kbytes);

        byte[] dbytes = input.getBytes();
        byte[] enc = aesEncrypt(raw, dbytes);
        return toHex(enc);
    }

    /**
     * Null gives an empty string; every byte becomes two digits, so the output is twice the input
     * length.
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        String HEX = "0123456789ABCDEF";
        // The masks keep one nibble even for negative bytes, whose right shift is sign-extended:
        // byte -1 (0xFF) gives index 15 twice, i.e. "FF".
        buf.append(HEX.charAt((b >> 4) & 15)).append(HEX.charAt(b & 15));
    }

    private static byte[] aesEncrypt(byte[] raw, byte[] clear)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
               NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults; mode 1 below is Cipher.ENCRYPT_MODE.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(1, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] generateAesKey(byte[] kbytes) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // SHA1PRNG comes from the "Crypto" provider on API 17 and later when that provider is
        // installed, otherwise from the default provider. It is seeded with the password bytes
        // before the 256-bit key is generated.
        SecureRandom sr = Build.VERSION.SDK_INT >= 17 && Security.getProvider("Crypto") != null ? SecureRandom.getInstance("SHA1PRNG", "Crypto") : SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(kbytes);
        kgen.init(256, sr);
        return kgen.generateKey().getEncoded();
    }
}
