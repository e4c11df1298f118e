// Stand-in for Play Core's AppUpdateOptions builder: a() = the default options.
package s1;

import appupdate.AppUpdateOptions;

public final class k_2 {
    public static AppUpdateOptions a() {
        return AppUpdateOptions.defaultOptions();
    }
}
