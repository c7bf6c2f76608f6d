package b.c.a;

import android.view.View;

import com.daldeto.final450.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Success listener of the leaderboard "done" update that follows an upload: hides the progress bar
 * and tells the user that the data was uploaded.
 */
public class UploadSuccessListener implements b.d.a.a.k.e_2<Void> {
    public final LoginActivity activity;

    public UploadSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Void aVoid) {
        // Hidden here as on failure, so the progress bar is gone whichever way the leaderboard
        // update ends.
        activity.progressBar.setVisibility(View.GONE);
        Snackbar.j(activity.mainLayout, "Data uploaded successfully!", -1).k();
    }
}
