/*
 * Stand-in for an outside widget library that no registry serves: a ListView that draws a pinned
 * section header at its top, set up by its a_2 adapter for the first visible row.
 */
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

    private View headerView;
    private a_2 adapter;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        adapter = listAdapter instanceof a_2 ? (a_2) listAdapter : null;
        setOnScrollListener(adapter);
    }

    void configureHeaderView(int position) {
        if (headerView == null || adapter == null || adapter.getCount() == 0) return;
        // This stub always draws the header fully opaque at the top, whereas the library's list
        // asks the adapter for a header state and pushes the header up.
        adapter.a(headerView, position, 255);
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && adapter != null && adapter.getCount() > 0) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
