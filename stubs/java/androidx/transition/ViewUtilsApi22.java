// Stand-in for androidx.transition's ViewUtilsApi22.
package androidx.transition;

public class ViewUtilsApi22 extends ViewUtilsBase {
}
