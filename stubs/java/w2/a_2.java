// Stand-in for the error-report client's scope: tags added to every event.
package w2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> tags = new LinkedHashMap<>();

    public void a(String key, String value) {
        tags.put(key, value);
    }
}
