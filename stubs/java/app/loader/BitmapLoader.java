// Stand-in for a library base class that TextSearchBase extends.
package app.loader;

public abstract class BitmapLoader {
}
