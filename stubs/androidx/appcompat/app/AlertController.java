package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the Android X alert controller; only its parameter holder is used.
 */
public class AlertController {
    /**
     * The dialog's parameters, filled by the callers before a.b.c.d_2.a_2.b() builds the dialog:
     * c icon resource, e title, g message, h and i positive text and listener, j and k negative
     * text and listener.
     */
    public static class b_2 {
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
    }
}
