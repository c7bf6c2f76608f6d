package b.d.a.a.d.m;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services API exception: the failure of a call, with its status as message.
 */
public class b_2 extends Exception {
    public b_2(Status status) {
        super(status.code + ": " + status.message);
    }
}
