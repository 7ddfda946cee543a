/*
 * A list of DataSection items behind the DataItem interface, which prints every section in order.
 */
package unnamed;

import java.util.ArrayList;

public class DataListSection implements DataItem {
    public ArrayList<DataSection> items = new ArrayList<>();

    public int addItem(DataItem item) {
        // Any DataItem that is not a DataSection throws ClassCastException. The return value is
        // the new count, e.g. 3 after adding to a list of two.
        items.add((DataSection) item);
        return getItemCount();
    }

    public int getItemCount() {
        return items.size();
    }

    public DataItem getItem(int pos) {
        return items.get(pos);
    }

    public void clearItems() {
        if (items != null) {
            // After clearing, items is an empty list, and a second call does nothing.
            items.clear();
        }
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("DataListSection {\n");
        if (items != null) {
            for (int i = 0; i < getItemCount(); i++) {
                buf.append(((DataSection)getItem(i)).toString());
            }
        }
        buf.append("}\n");
        return buf.toString();
    }
}
