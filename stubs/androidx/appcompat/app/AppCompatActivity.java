package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the Android X activity base: a framework Activity, which the manifest's framework
 * theme gives its action bar.
 */
public class AppCompatActivity extends Activity {
}
