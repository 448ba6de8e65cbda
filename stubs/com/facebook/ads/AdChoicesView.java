/*
 * Stand-in for the Facebook Audience Network SDK's AdChoicesView: the small "AdChoices" label
 * placed beside a native ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A plain "AdChoices" label for a native ad.
 */
public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
