/*
 * Builder for FragmentGraph; FragmentComponentHolder calls setFragment, then build.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentGraphBuilder {
    FragmentGraphBuilder setFragment(Fragment fragment);

    FragmentGraph build();
}
