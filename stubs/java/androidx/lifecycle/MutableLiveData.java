// Stand-in for androidx.lifecycle.MutableLiveData: e = observe, i = removeObserver, j = setValue,
// d = getValue (both names), g = onActive, h = onInactive. Values reach an observer while its owner is started.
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
            if (source.getLifecycle().c == Lifecycle.State.DESTROYED) {
                i(observer);
                return;
            }
            update();
        }

        void update() {
            boolean nowActive = owner.getLifecycle().c.compareTo(Lifecycle.State.STARTED) >= 0;
            if (nowActive != active) {
                active = nowActive;
                activeCount += active ? 1 : -1;
                if (active && activeCount == 1) g();
                if (!active && activeCount == 0) h();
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
            binding.observer.B(value);
        }
    }

    public void e(LifecycleOwner owner, Observer observer) {
        if (owner.getLifecycle().c == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
        binding.update();
    }

    public void i(Observer observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
            if (binding.active && --activeCount == 0) h();
        }
    }

    public void j(Object newValue) {
        value = newValue;
        version++;
        for (Binding binding : new java.util.ArrayList<>(observers.values())) {
            if (binding.active) deliver(binding);
        }
    }

    public Object d() {
        return value;
    }

    public void observe(LifecycleOwner owner, Observer observer) {
        e(owner, observer);
    }

    public Object getValue() {
        return d();
    }

    public void g() {
    }

    public void h() {
    }
}
