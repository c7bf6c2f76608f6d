package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stand-in for the Android X resource helper: reads a font resource through the framework.
 */
public class ResourcesCompat {
    public static Typeface getFont(Context context, int id) {
        // This goes straight to Resources.getFont, which needs API 26; the AndroidX helper also
        // serves older levels.
        return context.getResources().getFont(id);
    }
}
