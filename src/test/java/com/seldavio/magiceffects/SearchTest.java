/*
 * Opens search from the home screen, types queries, and checks the filtered list and the template
 * a tap opens. Filtering ignores case, and an empty query brings back all three templates. The
 * adapter updates its filtered list after the text changes, so each check waits for the expected
 * count.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldavio.magiceffects.adapter.SearchVideoListAdapter;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void typingFiltersTitlesIgnoringCaseAndATapOpensTheTemplate() throws Exception {
        Magic_MainActivity home = startToHome();
        home.findViewById(R.id.img_search).performClick();
        SearchActivity search = open(SearchActivity.class, nextStarted(home));
        RecyclerView list = search.findViewById(R.id.rv_video_list);
        SearchVideoListAdapter adapter = (SearchVideoListAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        EditText query = search.findViewById(R.id.et_search);

        // "NEO" in capitals still matches only Neon Glow.
        query.setText("NEO");
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals(Collections.singletonList("Neon Glow"), HomeTest.titles(adapter.videoListFiltered));
        query.setText("");
        waitFor(() -> adapter.getItemCount() == 3);
        // The query matches anywhere in the title, here the end of Sparkle Fade.
        query.setText("fade");
        waitFor(() -> adapter.getItemCount() == 1);

        row(list, 0).performClick();
        Intent template = nextStarted(home);
        // The started intent carries the tapped template as JSON.
        assertEquals("Sparkle Fade", new Gson().fromJson(template.getStringExtra("video_object"), ModelVideoList.class).getTitle());
    }
}
