package b.c.a;

import android.view.View;

import com.daldeto.final450.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Failure listener of the leaderboard "done" update that follows an upload: hides the progress bar
 * and reports the error.
 */
public class UploadFailureListener implements b.d.a.a.k.d_2 {
    /**
     * Set once at construction; each listener acts on the one login screen that started the
     * upload.
     */
    public final LoginActivity activity;

    public UploadFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Exception e) {
        // Hidden before the error shows, so a failed second step never leaves the progress bar
        // spinning.
        activity.progressBar.setVisibility(View.GONE);
        Snackbar.j(activity.mainLayout, "Error uploading data", -1).k();
    }
}
