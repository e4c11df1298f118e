// Stand-in for a library lookup interface: only the members this app calls.
package app.common;

import app.api.Query;

public interface CallbackTarget {
    Object resolve(Query key);
}
