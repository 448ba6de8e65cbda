/*
 * Builds a one-lookup shader filter: since only one id is added, ImageHost queues a single loader
 * at init and binds only inputImageTexture2 at each draw. After the curve, mix with the white end
 * spreads each channel from its dark-pink floor up to 1.0 as floor + (1 - floor) times value: red
 * 0.0 becomes 0.12 and red 0.5 becomes 0.12 + 0.88 × 0.5 = 0.56, so no channel reaches black.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * 1977: faded and pinkish; each channel goes through a soft curve, then the blacks are
 * lifted towards a dusty pink.
 */
public final class Filter1977 extends ImageHost {
    public Filter1977(Context context) {
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    // Lift the shadows: black becomes a dark pink, white stays white.\n"
                + "    texel = mix(vec3(0.12, 0.04, 0.08), vec3(1.0), texel);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // inputImageTexture2 reads this image (the curve).
        this.addLookup(R.drawable.filter1977_map);
    }
}
