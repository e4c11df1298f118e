// Stand-in for the androidx.activity callback (a lambda in ComponentActivity) passed to a fully-drawn
// reporter; it reports the activity fully drawn.
package androidx.activity;

public class ReportFullyDrawnCallback {
}
