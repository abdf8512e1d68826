/*
 * Caches a row's checkbox, stored as the row view's tag.
 */
package com.zenretor.djs.app.view;

import android.widget.CheckBox;

final class ItemViewHolder {	
	final HeaderSettingAdapter owner;
	CheckBox checkBox;	
	ItemViewHolder(HeaderSettingAdapter owner){
		this.owner=owner;
	}
}
