package unnamed;

import java.util.ArrayList;
import java.util.List;

/** New mutable lists (the step upload's event_logs). */
public final class ListFactory {
    private ListFactory() {
    }

    public static <T> List<T> createList() {
        return new ArrayList<>();
    }
}
