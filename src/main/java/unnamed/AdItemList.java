/*
 * Keeps ad items in a public list typed to AdItem2. It can add an item, get one by index, count,
 * clear, and produce a text dump that wraps each item's own text in a labelled block.
 */
package unnamed;

import java.util.ArrayList;

public class AdItemList implements AdItem {

    /**
     * Items that are not AdItem2 throw ClassCastException.
     */
    public int addItem(AdItem item){
        items.add((AdItem2) item);
        // Returns the size after adding, so the first item added to an empty list gives 1.
        return getItemCount();
    }

    public void clearItems(){
        if (items != null){
            items.clear();
        }
    }

    public AdItem getItem(int position){
        return items.get(position);
    }

    public int getItemCount(){
        return items.size();
    }

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("DataListEndAD {\n");
        if (items != null){
            for(int i = 0; i < getItemCount() ; i ++){
                sb.append(getItem(i).toString());
            }
        }
        sb.append("}\n");
        return sb.toString();
    }

    public ArrayList<AdItem2> items = new ArrayList<>();
}
