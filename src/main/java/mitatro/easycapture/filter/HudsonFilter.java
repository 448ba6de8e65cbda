/*
 * Builds a two-lookup shader filter; ImageHost loads the images at the first draw and binds them
 * in added order to inputImageTexture2 and 3. After the per-channel curve, luminance picks a tint
 * sample, which is scaled to 35% and screened over the colour, and screening can only raise a
 * channel. With a channel of 0.5 and a sample of 0.6 the tint is 0.21 and the result is 1 - 0.5 ×
 * 0.79 = 0.605.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Hudson: cool and airy; a cool curve, then a blue tint indexed by luminance screened over
 * the photo.
 */
public final class HudsonFilter extends ImageHost {
    public HudsonFilter(Context context) {
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "uniform sampler2D inputImageTexture3; // tint by luminance\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    float luma = dot(texel, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 tint = texture2D(inputImageTexture3, vec2(luma, 0.5)).rgb * 0.35;\n"
                + "    // Screen blend: lightens towards the tint.\n"
                + "    texel = 1.0 - (1.0 - texel) * (1.0 - tint);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // The add order must match inputImageTexture2 to 3:
        // curve, tint by luminance.
        this.addLookup(R.drawable.hudson_map);
        // Added second, so it is bound to inputImageTexture3; the tint lookup depends on the curve
        // staying first.
        this.addLookup(R.drawable.hudson_overlay);
    }
}
