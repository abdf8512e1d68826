/*
 * Observes the front-page list's adapter. On each data change or invalidation, it prints a marker
 * line and the first and last visible positions to standard output, and changes no state.
 */
package com.zenretor.djs.app.view;

import android.database.DataSetObserver;

public final class VisiblePositionObserver extends DataSetObserver{
	final TaxisFrontPageView view;
	public VisiblePositionObserver(TaxisFrontPageView view){
		this.view=view;
	}
	
	@Override
    public final void onChanged() {
        System.out.println("---------onChanged----------");
		// Positions come from the list view at the moment of the callback.
		int first = view.listView.getFirstVisiblePosition();
		int last = view.listView.getLastVisiblePosition();
		System.out.println("p1="+first+", p2="+last);
    }

    @Override
    public final void onInvalidated() {
    	System.out.println("---------onInvalidated----------");
		int first = view.listView.getFirstVisiblePosition();
		int last = view.listView.getLastVisiblePosition();
		System.out.println("p1="+first+", p2="+last);
    }
}
