/*
 * Computes MD5 digests of byte arrays and renders them as lowercase hexadecimal strings.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Utils{
 public static final char[] HEX_DIGITS =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   /**
    * Returns null for null or empty input and when the digest fails; otherwise returns 32 hex
    * characters for MD5's 16 bytes.
    */
   public static String md5(byte[] bytes){
       try {
           if (bytes == null || bytes.length == 0) {
               return null;
           }
           MessageDigest md5 = MessageDigest.getInstance("MD5");
           md5.update(bytes);
           return toHexString(md5.digest());
       }catch (Exception ignore){
       }
       return null;
   }
    public static String toHexString(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        int off = 0;
        int len = bytes.length;
        if (len + off > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] chars = new char[len * 2];
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so no lookup gets a negative
            // index; byte -85 becomes 171, giving 'a' then 'b'.
            int b = bytes[i + off] & 0xFF;
            chars[i * 2] = HEX_DIGITS[b >> 4];
            chars[i * 2 + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(chars);
   }
}
