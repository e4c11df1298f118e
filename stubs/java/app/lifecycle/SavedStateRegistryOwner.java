// Stand-in for androidx.savedstate's SavedStateRegistry as BaseActivity reaches it.
package app.lifecycle;

public interface SavedStateRegistryOwner {
    void registerProvider(String key, SavedStateProvider provider);
}
