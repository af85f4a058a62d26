/*
 * Animates a view's height by interpolating between the heights of two LayoutParams and writing
 * the result into the view's own params.
 */
package com.dalretec.tools;

import android.animation.TypeEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class HeightEvaluator implements TypeEvaluator<ViewGroup.LayoutParams> {

    private View view;

    public HeightEvaluator(View view) {
        this.view = view;
    }


    @Override
    public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // This is a linear blend truncated to int: start 100, end 300 and fraction 0.5 give 200.
        // The view must already have LayoutParams.
        layoutParams.height = (int) (startValue.height + fraction * (endValue.height - startValue.height));
        return layoutParams;
    }

}
