// Stand-in for the error-report client's scope holder: u() = the current scope.
package w2;

public interface b_2 {
    a_2 u();
}
