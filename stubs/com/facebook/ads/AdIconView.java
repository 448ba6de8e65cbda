/*
 * Stand-in for the Facebook Audience Network SDK's AdIconView: the view a native ad's icon is
 * shown in (the ad layouts inflate it).
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a native ad's icon; the offline ad colours it as a placeholder.
 */
public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
