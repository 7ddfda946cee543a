/*
 * Robolectric tests of the store item list, in two parts. The first builds StoreItemListActivity
 * from an intent carrying a brand, three items and a referrer, lays out its RecyclerView and taps
 * a row to check the intent that is started. The second drives StoreItemListViewModel directly
 * through its three sort orders. Both use helpers that build ItemModel objects from JSON with Gson
 * and reduce lists to ids, so orders can be compared.
 */
package com.quatavo.ui.store.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.google.gson.Gson;
import com.quatavo.ui.store.detail.StoreItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ItemModel;
import unnamed.StoreBrand;

/**
 * The items of one brand (the store tab starts it with the extras "brand" and "items"): a tap on an item opens
 * its detail with the item and the referrer; the price orders of the sort choice and the way back to the store's
 * own order.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreItemListActivityTest {
    /**
     * Builds an item by parsing JSON with Gson, so its fields are filled the way deserialization
     * fills them. Only the id and the price vary; the name is derived from the id.
     */
    private static ItemModel item(int id, int price) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Item " + id + "\",\"brand\":\"Cafe\",\"price\":" + price
                + ",\"image_url\":\"\",\"store_type\":1}", ItemModel.class);
    }

    /**
     * The store order is ids 1, 2, 3 with prices 500, 100, 900. The prices are chosen so that
     * ascending and descending price order both differ from the store order.
     */
    private static ArrayList<ItemModel> items() {
        ArrayList<ItemModel> list = new ArrayList<>();
        list.add(item(1, 500));
        list.add(item(2, 100));
        list.add(item(3, 900));
        return list;
    }

    @Test
    public void tappingAnItemOpensItsDetail() {
        ArrayList<ItemModel> items = items();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreItemListActivity.class)
                .putExtra("brand", new StoreBrand("Cafe", "", 3))
                .putExtra("items", items)
                .putExtra("extra_refer", "store_tab");
        ActivityController<StoreItemListActivity> controller =
                Robolectric.buildActivity(StoreItemListActivity.class, intent).setup();
        StoreItemListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.item_list);
        // The list is measured and laid out by hand at 1080x1920. Without a layout pass no view
        // holders exist, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter counts four rows for three items. The tap below, at adapter position 1, is
        // expected to open the item with id 2.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // getNextStartedActivity removes the intent from Robolectric's queue. The null check after
        // the recreate therefore only sees activities started after this point.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StoreItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((ItemModel) next.getSerializableExtra("item")).getId());
        assertEquals("store_tab", next.getStringExtra("extra_refer"));

        // A configuration change recreates the list: the tapped item's detail does not open again by itself.
        controller.recreate();
        // Idling runs the main looper's pending tasks, so a start posted by the recreated activity
        // would already be queued when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void sortingByPriceAndBackToTheStoresOrder() {
        // The view model is exercised without any activity. setItems receives the list in store
        // order.
        StoreItemListViewModel viewModel = new StoreItemListViewModel();
        viewModel.setItems(items());

        // With prices 500, 100, 900 for ids 1, 2, 3, LOW orders the prices 100, 500, 900, which
        // gives ids 2, 1, 3. HIGH gives 3, 1, 2.
        viewModel.sortItems(StoreItemListViewModel.SortOrder.LOW);
        assertEquals(List.of(2, 1, 3), ids(viewModel.getItemsLiveData().getValue()));
        viewModel.sortItems(StoreItemListViewModel.SortOrder.HIGH);
        assertEquals(List.of(3, 1, 2), ids(viewModel.getItemsLiveData().getValue()));
        // DEFAULT must give back 1, 2, 3 even after two price sorts, so the store order has to
        // survive them.
        viewModel.sortItems(StoreItemListViewModel.SortOrder.DEFAULT);
        assertEquals(List.of(1, 2, 3), ids(viewModel.getItemsLiveData().getValue()));
    }

    /**
     * Maps items to their ids so an order can be compared with List.of. A null list throws here.
     */
    private static List<Integer> ids(List<ItemModel> items) {
        List<Integer> ids = new ArrayList<>();
        for (ItemModel m : items) ids.add(m.getId());
        return ids;
    }
}
