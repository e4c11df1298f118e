// Stand-in for androidx.lifecycle's ViewModelProvider.Factory: e = create, y = create with extras.
package androidx.lifecycle;

import factory.ViewModelFactory;

public interface T_2 {
    P_2 e(Class modelClass);

    default P_2 y(Class modelClass, ViewModelFactory extras) {
        return e(modelClass);
    }
}
