// Stand-in for slf4j's MDC: per-thread diagnostic values, held by slf4j's own basic adapter.
package app.logging;

import org.slf4j.helpers.BasicMDCAdapter;
import org.slf4j.spi.MDCAdapter;

public final class DiagnosticContext {
    public static MDCAdapter adapter = new BasicMDCAdapter();

    public static void clear() {
        adapter.clear();
    }
}
