// Stand-in for the error-report client's stored state: the hub that init installed.
package V2;

public final class a_2 {
    public o2.c hub;
}
