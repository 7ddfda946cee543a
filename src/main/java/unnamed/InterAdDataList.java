/*
 * An AdItem that collects InterstitialAd items in insertion order and prints them one after
 * another.
 */
package unnamed;

import java.util.ArrayList;

public class InterAdDataList implements AdItem {

    public ArrayList<InterstitialAd> items = new ArrayList<>();

    public InterAdDataList() {

    }

    public int add(AdItem item) {
        // An AdItem that is not an InterstitialAd fails with ClassCastException here. The return
        // value is the new size, e.g. 1 after the first add.
        items.add((InterstitialAd) item);
        return size();
    }

    public void clear() {
        if (items != null) {
            // Emptied, not dropped, so later adds still work.
            items.clear();
        }
    }

    public AdItem get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        StringBuilder resultString = new StringBuilder();
        resultString.append("DataListInterAD {\n");

        if(items != null) {
            for(int i = 0; i < size(); i++) {
                resultString.append(get(i).toString());
            }
        }

        resultString.append("}\n");
        return resultString.toString();
    }
}
