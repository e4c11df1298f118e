// Stand-in for androidx.lifecycle's CreationExtras.
package factory;

public abstract class ViewModelFactory {
}
