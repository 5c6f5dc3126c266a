/*
 * Drives the exit dialog over a plain activity: its message, a No button that only closes it, and
 * a Yes button that finishes the host activity.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvatro.himsquad.myads.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest extends AppTest {

    @Test
    public void noDismissesAndYesFinishes() {
        MyVideosActivity activity = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(com.fenvatro.himsquad.myads.R.id.dialog_msg)).getText().toString());
        dialog.findViewById(com.fenvatro.himsquad.myads.R.id.dialog_no).performClick();
        // One check covers both effects: No must neither leave the dialog open nor start finishing
        // the activity.
        assertFalse(dialog.isShowing() || activity.isFinishing());

        // The same dialog instance is shown again, which proves No left it usable.
        dialog.show();
        dialog.findViewById(com.fenvatro.himsquad.myads.R.id.dialog_yes).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
