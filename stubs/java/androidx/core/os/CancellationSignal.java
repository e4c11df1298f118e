// Stand-in for androidx.core.os.CancellationSignal: only the type this app names.
package androidx.core.os;

public class CancellationSignal {
}
