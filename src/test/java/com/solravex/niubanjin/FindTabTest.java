/*
 * Checks the find tab (page 3 of MainActivity). Both served items are listed, and tapping a row
 * starts MoreWebViewActivity with a URL built on the backend's base URL. An empty served list
 * shows the list_empty text. A failing request with the cache cleared shows loading_failure. The
 * shows helper searches the fragment's listContainer for any view showing the given string
 * resource.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.FileCache;

import java.util.ArrayList;

import org.junit.Test;

public class FindTabTest extends AppTestSupport {

    @Test
    public void listsFindsAndOpensTheTappedPage() {
        MainActivity main = launchMain();
        FindFragment find = (FindFragment) tab(main, 3);
        waitUntil(() -> find.items.size() == 2);
        ListView list = find.getView().findViewById(R.id.find_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("理财小课堂：复利的力量", find.items.get(0).getTitle());

        // Position 1 is the second item, so the page opened carries p=find2.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "/www/page.html?p=find2", page.getStringExtra("url"));
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAFailureWithoutCacheTheFailureView() {
        // The finds array is emptied before launch, so the very first load already gets an empty
        // reply.
        backend.state().add("finds", new JsonArray());
        MainActivity main = launchMain();
        FindFragment find = (FindFragment) tab(main, 3);
        waitUntil(() -> shows(find, R.string.list_empty));

        // Clearing FileCache first means the second launch has no earlier reply to fall back on,
        // so only the thrown request decides what the list shows.
        FileCache.getInstance().clear();
        backend.route("/api/found/get_found", (f, b) -> {
            throw new IllegalStateException("backend down");
        });
        main = launchMain();
        FindFragment failed = (FindFragment) tab(main, 3);
        waitUntil(() -> shows(failed, R.string.loading_failure));
    }

    /**
     * Uses findViewsWithText with FIND_VIEWS_WITH_TEXT, which matches views whose text contains
     * the string regardless of case. It returns true when at least one view under listContainer
     * matches.
     */
    private static boolean shows(FindFragment find, int text) {
        ArrayList<View> found = new ArrayList<>();
        find.listContainer.findViewsWithText(found, find.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
