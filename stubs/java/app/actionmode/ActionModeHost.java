// Stand-in for appcompat's action bar view type that hosts an action mode.
package app.actionmode;

public interface ActionModeHost {
}
