/*
 * A bare View with no extra behavior; the two constructors let it be created from code or inflated
 * from XML.
 */
package com.fenvatro.himsquad.myads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class UpdateView extends View {
    public UpdateView(Context context) {
        super(context);
    }

    public UpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
