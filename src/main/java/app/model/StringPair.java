/*
 * Immutable pair of two strings that is Serializable, so it can travel in a Bundle or Intent.
 */
package app.model;

import java.io.Serializable;

public final class StringPair implements Serializable {

    public final String first;

    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
