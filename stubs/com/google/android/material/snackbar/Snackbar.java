package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the Material snackbar: the short message is shown as a toast over the view's
 * window. Duration -1 is short, 0 long.
 */
public class Snackbar {
    public final View view;
    public final CharSequence text;
    public final int duration;

    public Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar j(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public void k() {
        // Any other duration, such as indefinite -2, also shows a long toast.
        Toast.makeText(view.getContext(), text, duration == -1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
