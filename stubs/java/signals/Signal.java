// Stand-in for androidx.core.os.CancellationSignal: only the type this app names.
package signals;

public class Signal {
}
