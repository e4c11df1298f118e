// Stand-in for Play Core's AppUpdateManagerFactory: the shared component.
package appupdate;

public class AppUpdateManagerFactory {
    public static AppUpdateComponent component;
}
