// Stand-in for androidx.lifecycle.MutableLiveData (with LiveData's members). Values reach an observer
// while its owner is started.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableLiveData {
    private final Map<Observer, Binding> observers = new LinkedHashMap<>();
    private Object value;
    private int version;
    private int activeCount;

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().mState == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            update();
        }

        void update() {
            boolean nowActive = owner.getLifecycle().mState.compareTo(Lifecycle.State.STARTED) >= 0;
            if (nowActive != active) {
                active = nowActive;
                activeCount += active ? 1 : -1;
                if (active && activeCount == 1) onActive();
                if (!active && activeCount == 0) onInactive();
            }
            if (active) deliver(this);
        }
    }

    public MutableLiveData() {
    }

    public MutableLiveData(Object value) {
        this.value = value;
        this.version = 1;
    }

    private void deliver(Binding binding) {
        if (version > 0 && binding.lastVersion < version) {
            binding.lastVersion = version;
            binding.observer.onChanged(value);
        }
    }

    public void observe(LifecycleOwner owner, Observer observer) {
        // Ignores a repeat observer even with another owner, unlike the library, which throws
        // IllegalArgumentException for that.
        if (owner.getLifecycle().mState == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
        binding.update();
    }

    public void removeObserver(Observer observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
            if (binding.active && --activeCount == 0) onInactive();
        }
    }

    /**
     * No main-thread check, unlike the library's setValue, which throws IllegalStateException off
     * the main thread.
     */
    public void setValue(Object newValue) {
        value = newValue;
        version++;
        for (Binding binding : new java.util.ArrayList<>(observers.values())) {
            if (binding.active) deliver(binding);
        }
    }

    public Object getValue() {
        return value;
    }

    public void onActive() {
    }

    public void onInactive() {
    }
}
