/*
 * Builds the Walden filter from a fragment shader and two lookup images passed to ImageHost. Each
 * channel goes through the matching channel of the curve image, and the colour is then blended 85%
 * against its luma. The result is multiplied by the vignette image, read at the squared distance
 * from the centre.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Walden: washed-out yellow; a yellow curve with blue lifted in the shadows, a little less
 * colour and a light vignette.
 */
public final class WaldenFilter extends ImageHost {
    public WaldenFilter(Context context) {
        // The 0.85 mix removes less colour than Sierra's 0.8: a curved (1,0,0) ends near
        // (0.89,0.04,0.04). For textureCoordinate (0.75,0.5), tc is (0.5,0), so the vignette is
        // read at d 0.125.
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "uniform sampler2D inputImageTexture3; // vignette by distance\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    float luma = dot(texel, vec3(0.299, 0.587, 0.114));\n"
                + "    texel = mix(vec3(luma), texel, 0.85);\n"
                + "    // d is 0 at the centre, 0.5 at an edge midpoint and 1 at a corner.\n"
                + "    vec2 tc = 2.0 * textureCoordinate - 1.0;\n"
                + "    float d = dot(tc, tc) * 0.5;\n"
                + "    texel *= texture2D(inputImageTexture3, vec2(d, 0.5)).rgb;\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // The add order must match inputImageTexture2 to 3:
        // curve, vignette by distance.
        this.addLookup(R.drawable.walden_map);
        this.addLookup(R.drawable.walden_vignette);
    }
}
