package b.d.c.u.h0;

import java.util.Arrays;

/**
 * Stand-in for the model resource path, such as a collection's path.
 */
public class m extends d_2 {
    public m(String path) {
        super(Arrays.asList(path.split("/")));
    }

    @Override
    public String h() {
        return String.join("/", a);
    }
}
