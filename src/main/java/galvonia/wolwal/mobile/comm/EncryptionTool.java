package galvonia.wolwal.mobile.comm;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the favourites file with AES under the app's own key, and decrypts it back as a stream.
 */
public class EncryptionTool {
	
	/**
	 * AES needs 16, 24 or 32 key bytes; other bytes also make every saved favourites file
	 * unreadable.
	 */
	private static final byte[] KEY = "wolwal.translate".getBytes();
	
	private static Cipher getCipher(int mode) throws Exception {
		// Encryption and decryption must use the same transformation string to read back what was
		// written.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}
	
	/**
	 * 将xml文本加密保存到文件
	 */
	public static void encryptFile(String file, String xml) throws Exception {
		OutputStream os = new FileOutputStream(file);
		try {
			// The whole document is encrypted in one call and written at once.
			os.write(getCipher(Cipher.ENCRYPT_MODE).doFinal(xml.getBytes("utf-8")));
		} finally {
			os.close();
		}
	}
	
	/**
	 * 返回解密后的输入流
	 */
	public static InputStream decrypt(InputStream is) throws Exception {
		// Nothing is decrypted here; bytes are decrypted as the caller reads the stream.
		return new CipherInputStream(is, getCipher(Cipher.DECRYPT_MODE));
	}
}
