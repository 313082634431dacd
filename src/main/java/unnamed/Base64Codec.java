package unnamed;

import java.util.Base64;

/**
 * Base64 for keys and signatures (line breaks in the text are ignored).
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decode(byte[] text) {
        // The MIME decoder skips line breaks and any other characters outside the Base64 alphabet.
        return Base64.getMimeDecoder().decode(text);
    }

    public static byte[] encode(byte[] bytes) {
        // The output has no line breaks.
        return Base64.getEncoder().encode(bytes);
    }
}
