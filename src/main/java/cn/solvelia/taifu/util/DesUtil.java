package cn.solvelia.taifu.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 接口数据的DES加解密（DES/ECB/PKCS5Padding，结果为Base64）
 */
public class DesUtil {

    private static final String KEY = "yunyibao";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static DesUtil instance;

    public static synchronized DesUtil getInstance() {
        if (instance == null) {
            instance = new DesUtil();
        }
        return instance;
    }

    public String Encode(String plain) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    /**
     * Throws for null, so that a plain JSON answer is kept as it is by the caller.
     */
    public String Decode(String cipherText) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF8);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(UTF8))));
        return cipher;
    }
}
