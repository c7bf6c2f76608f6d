package b.d.c.p;

import android.net.Uri;

/**
 * Stand-in for the signed-in Firebase user: D() name, E() email, G() photo, J() uid.
 */
public class p {
    private final String uid;
    private final String name;
    private final String email;
    private final Uri photo;

    public p(String uid, String name, String email, Uri photo) {
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    public String D() {
        return name;
    }

    public String E() {
        return email;
    }

    public Uri G() {
        return photo;
    }

    public String J() {
        return uid;
    }
}
