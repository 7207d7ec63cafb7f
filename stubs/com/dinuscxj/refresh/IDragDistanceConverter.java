package com.dinuscxj.refresh;

/**
 * Stand-in for the RecyclerRefreshLayout library's drag converter (this app's own small version):
 * turns how far the finger has dragged into how far the content moves.
 */
public interface IDragDistanceConverter {

    /**
     * @param scrollDistance  how far the finger has dragged down, in px (never negative)
     * @param refreshDistance the content offset that triggers a refresh on release, in px
     * @return how far to move the content down, in px
     */
    float convert(float scrollDistance, float refreshDistance);
}
