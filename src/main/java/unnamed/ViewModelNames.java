/*
 * Returns a fixed, fully qualified class name string for a main view model.
 */
package unnamed;

public final class ViewModelNames {
    public static String mainViewModelName() {
        return "com.quatavo.ui.main.MainViewModel";
    }
}
