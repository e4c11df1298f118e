// Stand-in for the error-report client (Sentry): init keeps the options, the scope holds tags, and
// events are kept in memory. Nothing is sent anywhere.
package o2;

import app.ui.dispatch.TaggedDispatcher;

import java.util.ArrayList;

public final class c {
    public static final V2.a_2 a = new V2.a_2();
    public final w2.b_2 k = new TaggedDispatcher();
    public final ArrayList<Object> events = new ArrayList<>();
    public g_2 options;

    public static c a() {
        if (a.hub == null) {
            a.hub = new c();
        }
        return a.hub;
    }

    public static void b(g_2 options) {
        a().options = options;
    }
}
