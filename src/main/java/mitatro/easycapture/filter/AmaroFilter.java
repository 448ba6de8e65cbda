/*
 * Builds a shader filter from GLSL source and two lookup images; ImageHost loads the images as
 * textures at the first draw and binds them, in the order added, to inputImageTexture2 and 3. Each
 * channel reads the curve at x equal to its own value, then luminance picks an overlay colour, and
 * mix at 0.3 keeps 70% of the curved colour: 0.5 against an overlay of 0.8 gives 0.35 + 0.24 =
 * 0.59.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Amaro: bright and soft; a gentle curve, then a luminance-indexed overlay (cool shadows,
 * warm highlights) mixed in at 30%.
 */
public final class AmaroFilter extends ImageHost {
    public AmaroFilter(Context context) {
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "uniform sampler2D inputImageTexture3; // overlay by luminance\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    float luma = dot(texel, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 overlay = texture2D(inputImageTexture3, vec2(luma, 0.5)).rgb;\n"
                + "    texel = mix(texel, overlay, 0.3);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // The add order must match inputImageTexture2 to 3:
        // curve, overlay by luminance.
        this.addLookup(R.drawable.amaro_map);
        // Added second, so it is bound to inputImageTexture3; swapping the two calls swaps which
        // image each sampler reads.
        this.addLookup(R.drawable.amaro_overlay);
    }
}
