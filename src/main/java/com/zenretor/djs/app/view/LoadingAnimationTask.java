/*
 * Moves each dot one step in its current direction, reverses it at dotRadius or lowBound, then
 * invalidates the view so it redraws.
 */
package com.zenretor.djs.app.view;

final class LoadingAnimationTask implements Runnable{
	final HorizontalLoadingView view;
	LoadingAnimationTask(HorizontalLoadingView view){
		this.view=view;
	}

	@Override
	public final void run(){
		// Only the first dotCount entries of dots are moved.
		for(int i = 0; i < this.view.dotCount; i++) {
			if (this.view.dots[i].isForward()) {
				this.view.dots[i].advance(HorizontalLoadingView.step);
			} else {
				this.view.dots[i].retreat(HorizontalLoadingView.step);
			}
			// reverse direction at the bounds
			if (this.view.dots[i].getOffset() >= HorizontalLoadingView.dotRadius) {
				this.view.dots[i].forward = false;
			}
			if (this.view.dots[i].getOffset() <= HorizontalLoadingView.lowBound) {
				this.view.dots[i].forward = true;
			}
		}
		this.view.invalidate();
	}
}
