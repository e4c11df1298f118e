// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner: the lifecycle of a fragment's view.
package androidx.fragment.app;

public class FragmentViewLifecycleOwner extends O_2 {
}
