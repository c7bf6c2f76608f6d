package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for an image request: w(model) names the picture (a Uri or a URL string), v(view)
 * reads and decodes it on the loader's threads and sets it on the view on the main thread.
 */
public class h<TranscodeType> {
    public final b_2 loader;
    public final Context context;
    public Object model;

    public h(b_2 loader, i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.loader = loader;
        this.context = context;
    }

    public h<TranscodeType> w(Object model) {
        this.model = model;
        return this;
    }

    public void v(ImageView view) {
        String url = String.valueOf(model);
        loader.executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("not a picture");
                }
                loader.mainHandler.post(() -> view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap)));
            } catch (Exception e) {
                Log.w("ImageLoader", "Could not load " + url, e);
            }
        });
    }
}
