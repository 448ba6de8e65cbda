/*
 * Stand-in for the page transformer library's PagerEffectTransformer: a plain zoom-and-fade
 * effect for ViewPager pages.
 */
package com.viewpager.transforms.effects;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move away from the centre.
 */
public class PagerEffectTransformer implements ViewPager.PageTransformer {

    public PagerEffectTransformer() {
    }

    /**
     * Scales the page from 1 (centred) to 0.85 and its alpha from 1 to 0.5 as |position| goes
     * to 1; pages further off keep the smallest values.
     */
    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - 0.15f * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
