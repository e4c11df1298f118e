// Stand-in for Sentry's Context: tags added to every event.
package io.sentry.context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Context {
    public final Map<String, String> tags = new LinkedHashMap<>();

    public void addTag(String key, String value) {
        tags.put(key, value);
    }
}
