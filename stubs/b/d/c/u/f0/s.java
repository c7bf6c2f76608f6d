package b.d.c.u.f0;

/**
 * Stand-in for a query cursor (startAt, endAt); the queries here set none.
 */
public class s {
}
