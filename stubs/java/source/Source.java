// Stand-in for a library data source the app only passes on.
package source;

public interface Source {
}
