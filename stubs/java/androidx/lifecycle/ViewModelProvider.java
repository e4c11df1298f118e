// Stand-in for androidx.lifecycle.ViewModelProvider: one view model of each class per activity.
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ViewModelProvider {
    private static final WeakHashMap<FragmentActivity, HashMap<Class, P_2>> stores = new WeakHashMap<>();

    private final FragmentActivity owner;

    public ViewModelProvider(FragmentActivity owner) {
        this.owner = owner;
    }

    public P_2 get(Class modelClass) {
        HashMap<Class, P_2> store = stores.get(owner);
        if (store == null) {
            store = new HashMap<>();
            stores.put(owner, store);
        }
        P_2 model = store.get(modelClass);
        if (model == null) {
            try {
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? (P_2) modelClass.getConstructor(Application.class).newInstance(owner.getApplication())
                        : (P_2) modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return model;
    }
}
