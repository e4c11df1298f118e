// Stand-in for androidx.transition's ViewUtilsApi23.
package androidx.transition;

public class ViewUtilsApi23 extends ViewUtilsApi22 {
}
