/*
 * Exercises the app's small helpers on Robolectric's application. The preference helpers must
 * return null before anything is saved and give back what was saved. Ad ids for types whose names
 * start with "G_" read back empty. The comparators order videos by modification time and folders
 * by name, and the grid decoration splits the gutter between columns. The last test reads the
 * bundled configuration asset and checks the intent built to open a page in a custom tab.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldavio.magiceffects.ModelsCalss.FolderData;
import com.seldavio.magiceffects.ads.API.AppIdModel;
import com.seldavio.magiceffects.ads.MyApplication;
import com.seldavio.magiceffects.model.AdResponse;
import com.seldavio.magiceffects.service.NotificationToken;
import com.seldavio.magiceffects.utils.CompareVideo;
import com.seldavio.magiceffects.utils.ItemDecorationAlbumColumns;
import com.seldavio.magiceffects.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTest {
    /**
     * Robolectric's application for the current test; all preference reads and writes below go
     * through it.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void utilsKeepsContentTokenAndAdIdsInPreferences() {
        assertNull(Utils.getNotificationToken(context));
        Utils.saveNotificationToken(context, new NotificationToken("push-token-1"));
        assertEquals("push-token-1", Utils.getNotificationToken(context).getToken());

        // Both sides are turned back into JSON, so the comparison covers every field without
        // relying on the model's equals.
        AdResponse content = new Gson().fromJson("{\"status\":1,\"message\":\"hello\"}", AdResponse.class);
        Utils.saveAppContet(context, new Gson().toJson(content));
        assertEquals(new Gson().toJson(content), new Gson().toJson(Utils.getAppContent(context)));

        for (Utils.AdTypes type : Utils.AdTypes.values()) {
            Utils.setAdsId(context, "id-" + type, type);
            // The type name is the assertion message, so a failure shows which ad type broke.
            // Types whose names start with G_ are expected to read back as an empty string
            // whatever was stored.
            assertEquals(type.name(), type.name().startsWith("G_") ? "" : "id-" + type, Utils.getAdsId(context, type));
        }

        assertTrue(Utils.isNetworkAvailable(context));
        // Before this, Robolectric reports a connected network. Clearing the active network is
        // what the helper must notice.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utils.isNetworkAvailable(context));
    }

    @Test
    public void videosSortNewestFirstAndFoldersByNameIgnoringCase() throws Exception {
        File old = File.createTempFile("old", ".mp4"), recent = File.createTempFile("recent", ".mp4");
        // Times are in milliseconds. Only their order matters: recent is later.
        old.setLastModified(1_000_000L);
        recent.setLastModified(9_000_000L);
        File[] files = {old, recent};
        // The later modification sorts first, so recent comes before old.
        Arrays.sort(files, CompareVideo.compareVideo);
        assertEquals(Arrays.asList(recent, old), Arrays.asList(files));

        List<FolderData> folders = new ArrayList<>();
        // The null name checks that a folder without a name goes last in both orders instead of
        // throwing.
        for (String name : new String[]{"camera", "Downloads", "album", null}) {
            FolderData folder = new FolderData();
            folder.setName(name);
            folders.add(folder);
        }
        folders.sort(FolderData.ComparatorFolderData_Ase);
        // Ignoring case, lower-case and capitalised names interleave: album, camera, then
        // Downloads.
        assertEquals(Arrays.asList("album", "camera", "Downloads", null), folders.stream().map(FolderData::getName).collect(Collectors.toList()));
        // Descending reverses the names but still keeps the null last.
        folders.sort(FolderData.ComparatorFolderData_Desc);
        assertEquals(Arrays.asList("Downloads", "camera", "album", null), folders.stream().map(FolderData::getName).collect(Collectors.toList()));
    }

    @Test
    public void albumColumnsShareTheGuttersEvenly() {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        // Ten pixels of gutter across three columns.
        grid.addItemDecoration(new ItemDecorationAlbumColumns(10, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(context);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        row(grid, 0);
        RecyclerView.LayoutManager cells = grid.getLayoutManager();
        // Each entry is the top, left and right inset for positions 0 to 3. With 3 columns and a
        // 10 px gutter, the two inner gutters give 20 px per row, about 6.7 per cell. The first
        // column takes 0 left and 7 right, the middle 3 and 3, and the last 7 and 0. Position 3
        // starts the second row, so it gains a 10 px top and repeats the first column's sides.
        int[][] expected = {{0, 0, 7}, {0, 3, 3}, {0, 7, 0}, {10, 0, 7}};
        for (int position = 0; position < expected.length; position++) {
            // Only positions that have been laid out have a holder; otherwise
            // findViewHolderForAdapterPosition returns null.
            View cell = grid.findViewHolderForAdapterPosition(position).itemView;
            assertEquals("top " + position, expected[position][0], cells.getTopDecorationHeight(cell));
            assertEquals("left " + position, expected[position][1], cells.getLeftDecorationWidth(cell));
            assertEquals("right " + position, expected[position][2], cells.getRightDecorationWidth(cell));
        }
    }

    @Test
    public void bundledConfigurationAndCustomTab() {
        // The bundled asset must parse as the configuration model and name this app's package.
        AppIdModel bundled = new Gson().fromJson(MyApplication.loadJSONFromAsset(context), AppIdModel.class);
        assertEquals("com.seldavio.magiceffects", bundled.getPackageId());

        Activity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        // openCustomTab starts a view intent, so the test reads it back from the shadow instead of
        // opening a real browser.
        MyApplication.openCustomTab(activity, Uri.parse("https://example.com/privacy"));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The intent is pinned to one browser package and carries the page as its data.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://example.com/privacy", tab.getDataString());
    }
}
