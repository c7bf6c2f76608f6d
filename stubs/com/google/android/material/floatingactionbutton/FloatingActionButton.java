package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the Material floating action button: an image button on a round background.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // A fixed colour, not the theme's as in Material.
        circle.getPaint().setColor(Color.parseColor("#FF6F00"));
        setBackground(circle);
    }
}
