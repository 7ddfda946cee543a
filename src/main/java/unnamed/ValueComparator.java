/*
 * Sorts RankedItem objects by getRank, smallest first; it is Serializable, so a sorted collection
 * holding it can be serialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public class ValueComparator implements Comparator<RankedItem>, Serializable {

    private static final long serialVersionUID = 1L;

    // getRank() 기준으로 오름차순으로 정렬한다
    @Override
    public int compare(RankedItem o1, RankedItem o2) {

        // Gives only -1, 0 or 1; equal ranks return 0.
        if(o1.getRank() < o2.getRank()){

            return -1;
        }else if(o1.getRank() > o2.getRank()){
            return 1;
        }else{
            return 0;
        }
    }
}
