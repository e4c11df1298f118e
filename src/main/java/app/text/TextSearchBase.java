/*
 * Abstract subclass of `BitmapLoader` that adds only a public no-argument constructor.
 */
package app.text;

import app.loader.BitmapLoader;

public abstract class TextSearchBase extends BitmapLoader
{
    public TextSearchBase()
    {
    }
}
