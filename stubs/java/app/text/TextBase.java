// Stand-in for Kotlin's StringsKt base class that TextUtils2 extends.
package app.text;

public abstract class TextBase {
}
