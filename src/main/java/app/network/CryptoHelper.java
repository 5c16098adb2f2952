/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding, carried as Base64, and computes MD5
 * hex digests. The key and IV come from HzSDKNativeUtil and are shifted byte by byte before use.
 * encrypt and decrypt rebuild the key, IV and Cipher on every call, so the one shared instance
 * holds no per-call state.
 */
package app.network;

import android.text.TextUtils;
import android.util.Base64;

import com.pelnovik.hezisdk.utils.HzSDKNativeUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static CryptoHelper instance = null;

    private CryptoHelper() {
    }

    public static CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    public String encrypt(String cleartext) throws Exception {
        byte[] rawKey = deriveKey(HzSDKNativeUtil.getKey());
        byte[] initVector = deriveIv(HzSDKNativeUtil.getPsw());

        // AES accepts only 16, 24 or 32 key bytes and a 16-byte IV. The derived arrays keep the
        // source strings' byte lengths, so init throws if those lengths differ.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        IvParameterSpec iv = new IvParameterSpec(initVector);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(cleartext.getBytes("utf-8"));
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so the result
        // can span several lines.
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    public String decrypt(String encrypted) throws Exception {
        byte[] rawKey = deriveKey(HzSDKNativeUtil.getKey());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(deriveIv(HzSDKNativeUtil.getPsw()));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // A wrong key, IV or corrupted input fails here, usually as a padding exception, and the
        // exception reaches the caller.
        byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(original, "utf-8");
    }

    /**
     * Subtracts 2 from each byte of the platform-default encoding, and the result keeps the same
     * length. Byte arithmetic wraps, so 0x01 becomes 0xFF.
     */
    public static byte[] deriveKey(String rawKey) {
        byte[] dkey = rawKey.getBytes();
        for (int i = 0; i < dkey.length; i++) {
            dkey[i] -= 2;
        }
        return dkey;
    }

    /**
     * Uses the same scheme as deriveKey with an offset of 3. decrypt reverses encrypt only because
     * both derive the key and IV the same way.
     */
    public static byte[] deriveIv(String rawIv) {
        byte[] div = rawIv.getBytes();
        for (int i = 0; i < div.length; i++) {
            div[i] -= 3;
        }
        return div;
    }

    /**
     * Null or empty input returns "" without hashing. Otherwise the 16 digest bytes become 32
     * lowercase hex characters. & 255 maps negative bytes into 0-255, so -1 gives "ff", and a
     * single digit such as "a" is padded to "0a".
     */
    public static String md5Hex(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            String ret = "";

            try {
                MessageDigest e = MessageDigest.getInstance("MD5");
                byte[] data = e.digest(source.getBytes());
                int len = data.length;

                for (int i = 0; i < len; ++i) {
                    String hex = Integer.toHexString(data[i] & 255);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }

                    ret = ret + hex;
                }
            } catch (NoSuchAlgorithmException exception) {
                exception.printStackTrace();
                ret = "";
            }
            return ret;
        }
    }
}
