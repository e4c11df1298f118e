// Stand-in for androidx.transition's ViewUtilsApi23.
package app.transition;

public class ViewUtilsApi23 extends ViewUtilsApi22 {
}
