/*
 * A plain View subclass that adds no drawing or behavior of its own; its three constructors only
 * forward the context, attributes and default style to View.
 */
package com.quanenia.zealfidolphin.views.sessionView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SessionView extends View {

    public SessionView(Context context) {
        super(context);
    }

    public SessionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
