package b.d.c.u.h0;

import java.util.List;

/**
 * Stand-in for the model field path: h() its dotted text, w() whether it names the document id.
 */
public class j extends d_2 {
    public j(List<String> segments) {
        super(segments);
    }

    @Override
    public String h() {
        return String.join(".", a);
    }

    public boolean w() {
        return a.size() == 1 && a.get(0).equals("__name__");
    }
}
