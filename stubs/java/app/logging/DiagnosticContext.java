// Stand-in for slf4j's MDC: per-thread diagnostic values.
package app.logging;

import java.util.HashMap;

public final class DiagnosticContext {
    public static ThreadLocal<HashMap<String, String>> adapter = ThreadLocal.withInitial(HashMap::new);

    public static void clear() {
        adapter.get().clear();
    }
}
