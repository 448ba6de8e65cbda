/*
 * Builds a one-lookup shader filter: ImageHost binds the single grey curve to inputImageTexture2
 * at each draw. The colour is reduced to luminance, which indexes the curve, and only the red
 * channel of the sample is copied to all three outputs, so the result is grey whatever colours the
 * image holds; a pure red pixel reads the curve at x = 0.299.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Inkwell: black and white; the luminance goes through a contrast curve.
 */
public final class InkwellFilter extends ImageHost {
    public InkwellFilter(Context context) {
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // grey curve\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    float luma = dot(texel, vec3(0.299, 0.587, 0.114));\n"
                + "    texel = vec3(texture2D(inputImageTexture2, vec2(luma, 0.5)).r);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // inputImageTexture2 reads this image (the grey curve).
        this.addLookup(R.drawable.inkwell_map);
    }
}
