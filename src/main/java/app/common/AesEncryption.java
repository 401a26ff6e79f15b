/*
 * Encrypts a string with AES in CBC mode under a key read from the app's string resources, and
 * returns the result as lowercase hex. encrypt draws a fresh random 16-byte IV on each call, puts
 * it in front of the ciphertext with concatBytes, and hex-encodes the joined bytes with toHex. A
 * reader must therefore split the first 32 hex characters off as the IV. Any failure is printed
 * and yields an empty string rather than an exception.
 */
package app.common;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.velbeno.R;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryption {

    /**
     * Each byte becomes exactly two hex digits: masking with 0xff turns a negative byte such as -1
     * into 255 ("ff"), and values below 16 get a leading zero, so 5 gives "05".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer buff = new StringBuffer();
        for (byte b : bytes) {
            int val = b & 0xff;
            if (val < 0x10) {
                buff.append("0");
            }

            buff.append(Integer.toHexString(val));
        }

        return buff.toString();
    }

    /**
     * Output size: a 5-byte plaintext pads to one 16-byte block, and with the 16-byte IV makes 32
     * bytes, or 64 hex characters. An empty plaintext still yields one full padding block.
     */
    public static String encrypt(String plainText) {
        String encryptedString = "";
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long; any other length makes init throw
            // InvalidKeyException, which ends in an empty result.
            final String encryptionKey = JioCandidateApp.getInstance().getActivity().getString(R.string.encryption_key);

            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKeySpec keySpec = new SecretKeySpec(encryptionKey.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            encryptedString = toHex(concatBytes(iv, cipherText));

        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException |
                InvalidKeyException |
                NoSuchPaddingException |
                BadPaddingException |
                IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Reached for any other exception, such as a null plainText; the caller then gets ""
            // as with any failure.
            e.printStackTrace();
        }

        return encryptedString;
    }

    /**
     * Copies a and then b into one new array; for an a of length 16, index 16 takes b[0].
     */
    private static byte[] concatBytes(byte[] a, byte[] b) {
        int length = a.length + b.length;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = i < a.length ? a[i] : b[i - a.length];
        }
        return result;
    }
}
