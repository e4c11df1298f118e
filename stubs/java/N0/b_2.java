// Stand-in for Play services' OnCompleteListener: b = onComplete.
package N0;

public interface b_2 {
    void b(i_2 task);
}
