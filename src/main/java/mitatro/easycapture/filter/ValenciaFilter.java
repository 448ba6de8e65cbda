/*
 * Builds the Valencia filter from a fragment shader and two lookup images handed to ImageHost. The
 * shader maps each channel through the curve image and takes the luma of the curved colour. It
 * uses that luma as the horizontal position in the gradient image and blends that gradient colour
 * in at a quarter weight.
 */
package mitatro.easycapture.filter;

import android.content.Context;

import mitatro.easycapture.R;
import mitatro.easycapture.bitmaps.ImageHost;

/**
 * Valencia: warm and faded; a lifted curve, then a warm gradient indexed by luminance mixed
 * in at 25%.
 */
public final class ValenciaFilter extends ImageHost {
    public ValenciaFilter(Context context) {
        // With luma 0.4 the gradient is read at x 0.4, and the pixel becomes 0.75 of the curved
        // colour plus 0.25 of that gradient colour. Nothing depends on the pixel's position, so
        // there is no vignette.
        super(context,
                "precision lowp float;\n"
                + "\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2; // curve\n"
                + "uniform sampler2D inputImageTexture3; // gradient by luminance\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "    texel.r = texture2D(inputImageTexture2, vec2(texel.r, 0.5)).r;\n"
                + "    texel.g = texture2D(inputImageTexture2, vec2(texel.g, 0.5)).g;\n"
                + "    texel.b = texture2D(inputImageTexture2, vec2(texel.b, 0.5)).b;\n"
                + "    float luma = dot(texel, vec3(0.299, 0.587, 0.114));\n"
                + "    texel = mix(texel, texture2D(inputImageTexture3, vec2(luma, 0.5)).rgb, 0.25);\n"
                + "    gl_FragColor = vec4(texel, 1.0);\n"
                + "}\n");
        // The add order must match inputImageTexture2 to 3:
        // curve, gradient by luminance.
        this.addLookup(R.drawable.valencia_map);
        this.addLookup(R.drawable.valencia_gradient);
    }
}
