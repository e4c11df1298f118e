// Stand-in for androidx.renderscript.RSRuntimeException: only the members this app calls.
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
	public RSRuntimeException(String message) {
		super(message);
	}
}
