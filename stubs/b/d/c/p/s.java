package b.d.c.p;

/**
 * Stand-in for the Google auth credential of a Google sign-in.
 */
public class s {
    public final String idToken;

    /** The access token is not used here: the ID token alone names the user. */
    public s(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
