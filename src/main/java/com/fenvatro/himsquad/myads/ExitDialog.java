/*
 * Asks the user to confirm leaving the app, in a dialog with no title, a transparent window
 * background and the logout_dialog layout. The constructor keeps the activity. onCreate binds the
 * views and sets the default message. "No" only dismisses the dialog. "Yes" finishes every
 * activity in the task's affinity and then dismisses.
 */
package com.fenvatro.himsquad.myads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ExitDialog extends Dialog {
    Button dialog_no, dialog_yes;
    TextView dialog_msg;
    Activity activity;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside cannot close the dialog, so the user must press one of the
        // two buttons.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.logout_dialog);

        dialog_no = findViewById(R.id.dialog_no);
        dialog_yes = findViewById(R.id.dialog_yes);
        dialog_msg = findViewById(R.id.dialog_msg);
        dialog_msg.setText("Are you sure you want to exit?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finishAffinity();
                dismiss();
            }
        });

    }

    /**
     * dialog_msg is bound in onCreate, so call this only after the dialog has been shown; before
     * that the field is null and this throws.
     */
    public void setDialog_msg(String msg) {
        dialog_msg.setText(msg);
    }
}
