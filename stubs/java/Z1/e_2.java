// Stand-in for an obfuscated library listener of scroll state (g, z) and offsets (r).
package Z1;

public interface e_2 {
    void g(int state);

    void r(int position, float offset);

    void z(int position);
}
