// Stand-in for a library parcel helper: only the members this app calls.
package app.parcel;

public final class ParcelCodec {
    public static int marker;
}
