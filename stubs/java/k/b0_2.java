// Stand-in for an appcompat widget interface with no members this app calls.
package k;

public interface b0_2 {
}
