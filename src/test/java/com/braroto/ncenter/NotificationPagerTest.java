package com.braroto.ncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PagingState;

/**
 * The notification center's pager (NotificationViewModel.pager): cursor = postTime of the last row
 * shown, null for the first page; "enabled" tells the view model to replace (first page) or append.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPagerTest {
    private final List<Long> requested = new ArrayList<>();
    private final PagingState<Long> pager = new PagingState<>(null, cursor -> {
        requested.add(cursor);
        return Unit.INSTANCE;
    });

    @Test
    public void firstPageReplacesThenNextPagesAppendFromCursorUntilShortPage() {
        pager.refresh();
        assertTrue(pager.getEnabled());
        pager.update(500L, false);          // a full page, last postTime 500

        pager.load();                       // scrolled to the end: next page
        assertFalse(pager.getEnabled());
        pager.update(300L, true);           // fewer than PAGE_SIZE rows: end of list

        pager.load();                       // ignored at the end of the list
        assertEquals(2, requested.size());
        assertEquals(null, requested.get(0));
        assertEquals(Long.valueOf(500L), requested.get(1));
    }

    @Test
    public void refreshWhileLoadingIsIgnoredAndLaterRestartsFromNewest() {
        pager.refresh();
        pager.refresh();                    // still loading the first page
        assertEquals(1, requested.size());

        pager.update(700L, true);
        pager.refresh();                    // pull-to-refresh: back to the newest rows
        assertEquals(2, requested.size());
        assertEquals(null, requested.get(1));
        assertTrue(pager.getEnabled());
    }
}
