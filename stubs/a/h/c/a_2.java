package a.h.c;

/**
 * Stand-in for an Android X class that holds a static lock object.
 */
public class a_2 {
    public static final Object a = new Object();
}
