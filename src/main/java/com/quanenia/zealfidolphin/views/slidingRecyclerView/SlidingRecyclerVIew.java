/*
 * A RecyclerView subclass whose three constructors each call the matching RecyclerView constructor
 * and then the private init hook, so any setup placed in init runs the same way whether the view
 * is created from code or inflated from XML.
 */
package com.quanenia.zealfidolphin.views.slidingRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SlidingRecyclerVIew extends RecyclerView {

    public SlidingRecyclerVIew(@NonNull Context context) {
        super(context);
        init();
    }

    public SlidingRecyclerVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingRecyclerVIew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {

    }
}
