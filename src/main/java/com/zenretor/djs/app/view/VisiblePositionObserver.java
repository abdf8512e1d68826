package com.zenretor.djs.app.view;

import android.database.DataSetObserver;

/**
 * Only prints the list view's first and last visible positions to standard output; neither
 * callback changes any state.
 */
public final class VisiblePositionObserver extends DataSetObserver{
	final TaxisFrontPageView view;
	public VisiblePositionObserver(TaxisFrontPageView b){
		view=b;
	}
	
	@Override
    public final void onChanged() {
        System.out.println("---------onChanged----------");
		int p1 = view.listView.getFirstVisiblePosition();
		int p2 = view.listView.getLastVisiblePosition();
		System.out.println("p1="+p1+", p2="+p2);
    }

    @Override
    public final void onInvalidated() {
    	System.out.println("---------onInvalidated----------");
		int p1 = view.listView.getFirstVisiblePosition();
		int p2 = view.listView.getLastVisiblePosition();
		System.out.println("p1="+p1+", p2="+p2);
    }
}
