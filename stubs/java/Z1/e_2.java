// Stand-in for a library listener of scroll state (g, z) and offsets (r): only the members this app implements.
package Z1;

public interface e_2 {
    void g(int state);

    void r(int position, float offset);

    void z(int position);
}
