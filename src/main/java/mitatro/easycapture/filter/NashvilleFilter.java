/*
 * Builds a one-lookup shader filter: ImageHost binds the curve to inputImageTexture2 at each draw.
 * After the curve, each channel is scaled by its factor and gains a share of its offset that
 * shrinks as the channel rises, so blue runs from 0.1 at 0 to 0.85 at 1 while red stays as the
 * curve left it; blue 0.5 becomes 0.425 + 0.05 = 0.475.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Nashville: creamy pink; a pink-lifted curve, a cream multiply and a little blue in the
 * shadows.
 */
public final class NashvilleFilter extends ImageHost {
    public NashvilleFilter(Context context) {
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
                + "    texel = texel * vec3(1.0, 0.95, 0.85) + vec3(0.0, 0.02, 0.1) * (1.0 - texel);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // inputImageTexture2 reads this image (the curve).
        this.addLookup(R.drawable.nashville_map);
    }
}
