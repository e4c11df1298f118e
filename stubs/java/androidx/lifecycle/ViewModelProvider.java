// Stand-in for androidx.lifecycle.ViewModelProvider: one view model of each class per activity.
package androidx.lifecycle;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);

        default ViewModel create(Class modelClass, CreationExtras extras) {
            return create(modelClass);
        }
    }

    /**
     * Keyed by the activity object, so a recreated activity gets fresh models and onCleared is
     * never called, unlike the library's store, which survives configuration changes.
     */
    private static final WeakHashMap<FragmentActivity, HashMap<Class, ViewModel>> stores = new WeakHashMap<>();

    private final FragmentActivity owner;

    public ViewModelProvider(FragmentActivity owner) {
        this.owner = owner;
    }

    public ViewModel get(Class modelClass) {
        HashMap<Class, ViewModel> store = stores.get(owner);
        if (store == null) {
            store = new HashMap<>();
            stores.put(owner, store);
        }
        ViewModel model = store.get(modelClass);
        if (model == null) {
            try {
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? (ViewModel) modelClass.getConstructor(Application.class).newInstance(owner.getApplication())
                        : (ViewModel) modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return model;
    }
}
