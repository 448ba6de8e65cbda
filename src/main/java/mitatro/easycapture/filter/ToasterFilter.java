package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Toaster: burnt and warm; a warm curve, then a glow that is orange in the middle and dark
 * red at the edges.
 */
public final class ToasterFilter extends ImageHost {
    public ToasterFilter(Context context) {
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "uniform sampler2D inputImageTexture3; // glow colour by distance\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    // d is 0 at the centre, 0.5 at an edge midpoint and 1 at a corner.\n"
                + "    vec2 tc = 2.0 * textureCoordinate - 1.0;\n"
                + "    float d = dot(tc, tc) * 0.5;\n"
                + "    vec3 glow = texture2D(inputImageTexture3, vec2(d, 0.5)).rgb;\n"
                + "    texel = clamp(texel * glow * 1.25, 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // The add order must match inputImageTexture2 to 3:
        // curve, glow colour by distance.
        this.addLookup(R.drawable.toaster_map);
        this.addLookup(R.drawable.toaster_glow);
    }
}
