/*
 * Builds a popup menu of tappable action items on top of BasePopup, laid out horizontally or
 * vertically. The constructor inflates the popup frame. addItem and addSeparator each inflate one
 * row view and insert it into tracksContainer, while items keeps the ToolbarHelper objects so that
 * a click index maps back to its item. A click notifies the listener and then dismisses the popup
 * unless the item reports itself selected. showAt records the anchor in a static field shared by
 * every instance, and onDismiss clears it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

public class ActionItemPopup extends BasePopup implements PopupWindow.OnDismissListener {

    private final static int HORIZONTAL = 0;

    private final static int VERTICAL = 1;

    /**
     * HORIZONTAL or VERTICAL, fixed in the constructor; it picks both the frame layout and each
     * item's row layout.
     */
    public int orientation;
    public LayoutInflater inflater;
    public ViewGroup tracksContainer;
    public ImageView arrowUp;
    public ImageView arrowDown;

    public List<ToolbarHelper> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public int itemCounter;

    public boolean shouldDismiss;
    /**
     * Next child position in tracksContainer. It counts separators as well as items, so after
     * item, separator, item it is 3 while itemCounter is 2.
     */
    public int insertIndex;
    public View contentView;
    public int unusedCount = 0;
    public boolean hasLayout = false;
    public int maxItems = 0;
    /**
     * Static, so it holds the anchor of whichever popup was shown last, across all instances.
     */
    public static View anchorView;

    public ActionItemPopup(Context context) {
        this(context, VERTICAL);
    }

    public ActionItemPopup(Context context, int orientation) {
        super(context);

        this.orientation = orientation;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.orientation == HORIZONTAL) {
            inflateLayout(R.layout.v7_popup_horizontal);
        } else {
            inflateLayout(R.layout.v7_popup_vertical);
        }

        maxItems = 5;
        itemCounter = 0;
    }

    public void addItem(ToolbarHelper item) {
        items.add(item);

        String title = item.getText();

        View container;

        if (orientation == HORIZONTAL) {
            container = inflater.inflate(R.layout.v7_action_item_horizontal, null);
        } else {
            container = inflater.inflate(R.layout.v7_action_item_vertical, null);
        }

        TextView label = (TextView) container.findViewById(R.id.tv_title);

        if (title != null) {
            label.setText(title);
        } else {
            label.setVisibility(View.GONE);
        }

        // Captured per item so the lambda reports this item's position in items, not the counter's
        // later value; separators do not advance it.
        final int index = itemCounter;
        int actionId = item.getCode();

        container.setOnClickListener(v -> onItemClicked(index, actionId, v));

        container.setFocusable(true);
        container.setClickable(true);

        // Placed at insertIndex, which equals the number of rows and separators added since the
        // last clear.
        tracksContainer.addView(container, insertIndex);

        itemCounter++;
        insertIndex++;
    }

    /** The same as addSeparator. */
    public void addDivider() {
        addSeparator();
    }

    public void addSeparator() {
        View separator = inflater.inflate(R.layout.action_item_separator, null);

        tracksContainer.addView(separator, insertIndex);

        insertIndex++;
    }

    public void clearItems() {
        tracksContainer.removeAllViews();

        items.clear();
        itemCounter = 0;
        insertIndex = 0;
    }

    public void inflateLayout(int layout) {
        // Replaces contentView and the looked-up tracks and arrow views; setContent hands the new
        // frame to BasePopup.
        contentView = (ViewGroup) inflater.inflate(layout, null);
        tracksContainer = (ViewGroup) contentView.findViewById(R.id.tracks);
        arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContent(contentView);
    }

    private void onItemClicked(int index, int actionId, View v) {
        // The listener runs before dismiss() is called.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, index, actionId);
        }

        ToolbarHelper item = getItem(index);

        // Non-sticky items close the popup once clicked
        if (!item.isSelected()) {
            // Set just before dismiss(); showAt sets it back to false on the next show.
            shouldDismiss = true;

            dismiss();
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ToolbarHelper getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onDismiss() {
        ActionItemPopup.anchorView = null;
    }

    public static interface OnItemClickListener {
        public abstract void onItemClick(ActionItemPopup source, int pos, int actionId);
    }

    public void showAt(View anchor) {
        // BasePopup.show() runs first, and then the window is anchored below the given view with
        // showAsDropDown.
        show();

        ActionItemPopup.anchorView = anchor;
        shouldDismiss = false;
        popupWindow.showAsDropDown(anchor);
    }
}
