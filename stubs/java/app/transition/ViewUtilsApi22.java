// Stand-in for androidx.transition's ViewUtilsApi22.
package app.transition;

public class ViewUtilsApi22 extends compat.ViewUtilsBase {
}
