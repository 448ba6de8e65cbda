/*
 * Stand-in for the Facebook Audience Network SDK's MediaView: the view a native ad's image or
 * video is shown in (the ad layouts inflate it).
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a native ad's media; the offline ad colours it as a placeholder.
 */
public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
