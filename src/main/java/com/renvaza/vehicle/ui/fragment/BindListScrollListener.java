/*
 * Implements load-more for the bind list. onScrolled records the last visible adapter position.
 * When scrolling settles with that position on the final item, page is incremented and the next
 * page requested.
 */
package com.renvaza.vehicle.ui.fragment;

import android.support.v7.widget.RecyclerView;

class BindListScrollListener extends RecyclerView.OnScrollListener {
    final BindListFragment fragment;

    private int lastVisiblePosition;

    BindListScrollListener(BindListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, with 10 items, stopping at lastVisiblePosition 9 increments
     * page and requests the next page.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 滚动停止且已到最后一项时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && (lastVisiblePosition + 1) == fragment.adapter.getItemCount()) {
            fragment.page++;
            fragment.loadData();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView,dx, dy);
        // Updated on every scroll, so the idle check sees where scrolling stopped.
        lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
