/*
 * Stand-in for an outside widget library that no registry serves: the sectioned adapter of
 * AmazingListView. getView builds each row through a(int, View, ViewGroup) and then tells the row
 * whether it starts a section; scrolling reconfigures the list's pinned header.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class a_2 extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    private int page = 1;
    private int endReachedAt = -1;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = a(position, convertView, parent);
        a(row, position, getPositionForSection(getSectionForPosition(position)) == position);
        return row;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
        // The end of the list asks once for the page after it.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount != endReachedAt) {
            endReachedAt = totalItemCount;
            b(++page);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Builds the row for the position. */
    public abstract View a(int position, View convertView, ViewGroup parent);

    /** Shows or hides the row's own section header. */
    protected abstract void a(View row, int position, boolean displaySectionHeader);

    /** Sets up the pinned header for the first visible position. */
    public abstract void a(View header, int position, int alpha);

    /** The list reached its end: the next page may load. */
    protected abstract void b(int page);
}
