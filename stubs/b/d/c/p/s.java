package b.d.c.p;

/**
 * Stand-in for the Google auth credential: the ID token and access token of a Google sign-in.
 */
public class s {
    public final String idToken;
    public final String accessToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
