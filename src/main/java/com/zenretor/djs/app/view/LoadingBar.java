/*
 * Holds one dot's offset and direction for HorizontalLoadingView. advance and retreat shift the
 * offset by step, while LoadingAnimationTask flips forward directly at the bounds.
 */
package com.zenretor.djs.app.view;

final class LoadingBar {
	final HorizontalLoadingView view;
    private float offset = 0f;
    boolean forward ;
    public LoadingBar(HorizontalLoadingView view,float offset, boolean forward) {
    	this.view=view;
        this.offset = offset;
        this.forward = forward;
    }

    public final float getOffset() {
        return offset;
    }

    public final void advance(float step) {
        offset = offset + step;
    }

    public final void retreat(float step) {
        offset = offset - step;
    }

    public final boolean isForward() {
        return this.forward;
    }
}
