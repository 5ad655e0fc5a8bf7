/* Stand-in for the GL filter engine's native beauty calls (JNI), not served by any registry: the
 * smoothing itself is done by the render view stand-in, so this only keeps the buffer. */
package com.seu.magicfilter.beautify;

import java.nio.ByteBuffer;

public class MagicJni {

    public static ByteBuffer buffer;

    public static void jniInitMagicBeautify(ByteBuffer pixels) {
        buffer = pixels;
    }
}
