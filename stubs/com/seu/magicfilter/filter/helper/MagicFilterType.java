/* Stand-in for the GL engine's filter types: each a plain colour matrix
 * (4x5, as android.graphics.ColorMatrix takes it); NONE leaves the picture as it is. */
package com.seu.magicfilter.filter.helper;

public enum MagicFilterType {
    NONE(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0}),
    WARM(new float[]{1.1f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0}),
    COOL(new float[]{0.85f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.15f, 0, 10, 0, 0, 0, 1, 0}),
    ANTIQUE(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
    BLACKWHITE(new float[]{0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}),
    ROMANCE(new float[]{1.1f, 0, 0, 0, 20, 0, 0.95f, 0, 0, 0, 0, 0, 1.05f, 0, 10, 0, 0, 0, 1, 0}),
    EMERALD(new float[]{0.85f, 0, 0, 0, 0, 0, 1.1f, 0, 0, 15, 0, 0, 0.95f, 0, 0, 0, 0, 0, 1, 0}),
    SUNSET(new float[]{1.15f, 0, 0, 0, 15, 0, 0.95f, 0, 0, 5, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0});

    public final float[] matrix;

    MagicFilterType(float[] matrix) {
        this.matrix = matrix;
    }
}
