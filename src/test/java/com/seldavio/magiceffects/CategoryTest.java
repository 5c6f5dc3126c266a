/*
 * Checks that tapping a category tile on the home screen opens that category's screen, that the
 * screen lists only its templates, and that tapping one starts the template player. The category
 * travels as a serializable extra and the chosen template as a JSON string extra, so each is read
 * back the way the receiving screen reads it.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.seldavio.magiceffects.adapter.VideoListAdapter;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTest {

    @Test
    public void categoryTileListsOnlyItsTemplatesAndATapOpensOne() throws Exception {
        Magic_MainActivity home = startToHome();
        row(home.recyclerCategory, 0).performClick();
        Intent next = nextStarted(home);
        assertEquals("Neon", ((com.seldavio.magiceffects.model.VideoCategoryData) next.getSerializableExtra("categoryObject")).getName());
        Magic_CategoryDataActivity category = open(Magic_CategoryDataActivity.class, next);
        // The list's adapter is set only once its data has loaded, so the test waits for it before
        // reading titles.
        waitFor(() -> category.rvVideoList.getAdapter() != null);
        List<String> titles = HomeTest.titles(((VideoListAdapter) category.rvVideoList.getAdapter()).videoList);
        // Sorted first so the check does not depend on the order the server returns.
        Collections.sort(titles);
        assertEquals(Arrays.asList("Neon Glow", "Sparkle Fade"), titles);

        row(category.rvVideoList, 0).performClick();
        Intent template = nextStarted(home);
        assertEquals(PlayVideoActivity.class.getName(), template.getComponent().getClassName());
        ModelVideoList chosen = new Gson().fromJson(template.getStringExtra("video_object"), ModelVideoList.class);
        // Matching zip URLs ties the started template to the row that was tapped.
        assertEquals(((VideoListAdapter) category.rvVideoList.getAdapter()).videoList.get(0).getZipUrl(), chosen.getZipUrl());
    }
}
