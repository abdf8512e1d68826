/*
 * Returns a parent's child view by id, finding it once and reusing the found view on later calls.
 */
package com.zenretor.djs.app.view;

import android.util.SparseArray;
import android.view.View;

public final class ViewFinder {	
	   // child views are cached in a SparseArray stored as the parent's tag
	   public static View findCachedView(View v,int id){
	       // The parent's tag must be unset or already hold this cache; any other tag fails the
	       // cast.
	       SparseArray<View> cachedViews = (SparseArray<View>) v.getTag();
	       if (cachedViews == null) {
	           cachedViews = new SparseArray<View>();
	           v.setTag(cachedViews);
	       }
	       View childView = cachedViews.get(id);
	       // A child that is not found stores null, so later calls search again.
	       if (childView == null) {
	           childView = v.findViewById(id);
	           cachedViews.put(id, childView);
	       }
	       return childView;
	   }
}
