package a.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the Android X alert dialog; its builder shows a framework AlertDialog.
 */
public class d_2 {
    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a_5 = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the parameters in a_5 and shows it. */
        public AlertDialog b() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(a_5.e)
                    .setMessage(a_5.g)
                    .setPositiveButton(a_5.h, a_5.i)
                    .setNegativeButton(a_5.j, a_5.k);
            if (a_5.c != 0) {
                builder.setIcon(a_5.c);
            }
            return builder.show();
        }
    }
}
