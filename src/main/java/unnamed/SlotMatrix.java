/*
 * Gson-mapped wrapper around an array of SlideList read from the slots key, offering indexed
 * access, an in-order iterator and a readable toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class SlotMatrix implements Iterable<SlideList> {

  public static final String TAG = Logger2.getTag(SlotMatrix.class);

  @SerializedName("slots")
  private final SlideList[] slots;

  public SlotMatrix(SlideList[] slots) {
    this.slots = slots;
  }

  /**
   * Starts with an empty array, so an instance built without data iterates nothing; Gson replaces
   * the array when the key is present.
   */
  public SlotMatrix() {
    this(new SlideList[0]);
  }

  public SlideList getSlot(int position) {
    return slots[position];
  }

  @Override
  public String toString() {
    return String.format(
        Locale.getDefault(),
        "MetaMatrix{slotSize=%d, slots=%s}",
        slots.length,
        Arrays.toString(slots));
  }

  @Override
  public Iterator<SlideList> iterator() {
    return new Iterator<SlideList>() {
      public int index = 0;

      @Override
      public boolean hasNext() {
        return index < slots.length;
      }

      @Override
      public SlideList next() {
        return slots[index++];
      }
    };
  }
}
