// Stand-in for the obfuscated name of RecyclerView.LayoutManager.
package b0;

public class H_2 extends app.list.RecyclerLayout {
}
