// Stand-in for androidx.activity's ComponentActivity.ReportFullyDrawnExecutor (top-level here), the
// executor passed to a fully-drawn reporter.
package androidx.activity;

public class ReportFullyDrawnExecutor {
}
