// Stand-in for Play services' TaskCompletionSource: a = its task.
package N0;

public final class e_2 {
    public final i_2 a = new i_2();
}
