// Stand-in for ZXing's ReedSolomonException.
package C1;

public final class c extends Exception {
    public c(String message) {
        super(message);
    }
}
