/*
 * Handles a tap on one header-setting checkbox. Locked items, and any uncheck that would leave
 * fewer than four selected, get their check mark restored and a message; every other tap passes
 * the item and its new checked state to HeaderSettingView.setItemSelected. The position field
 * holds the item value the adapter bound, not a list position. Any exception is printed and the
 * tap is otherwise ignored.
 */
package com.zenretor.djs.app.view;

import android.view.View;
import android.widget.CheckBox;

import com.common.DialogUtil;

final class CheckBoxClickListener implements android.view.View.OnClickListener {
	
	final HeaderSettingAdapter owner;
	private final int position;	
	private final CheckBox checkBox;	
	CheckBoxClickListener(HeaderSettingAdapter owner, int position,  CheckBox checkBox){
		this.owner=owner;
		this.position=position;			
		this.checkBox=checkBox;
	}
	
	
	@Override
	public final void onClick(View v) {								
		try{	
			boolean blocked = false;
			String title ;
			// Item value 0 and the first selected item are locked. For value 0 the title shown is
			// that of allItems[0].
			if(position==0 || position==(owner.owner.selectedItems[0])){
				checkBox.setChecked(true);				
				title=owner.owner.titles[(position==0)?owner.owner.allItems[position]:owner.owner.selectedItems[0]];
				DialogUtil.showMessage(owner.owner.context, title+"不提供设置！");
				blocked = true;
			}else if(owner.owner.mode==2 && position == 33){
				checkBox.setChecked(true);
				title=owner.owner.titles[position];
				DialogUtil.showMessage(owner.owner.context, title+"不提供设置！");
				blocked = true;
			}else{
				// only unchecking is blocked once four items are left
				if(owner.owner.selectedItems.length<=4 && !checkBox.isChecked()){		
					// By the time onClick runs, the checkbox has already toggled, so setting it
					// back to checked undoes the uncheck.
					checkBox.setChecked(true);					
					DialogUtil.showMessage(owner.owner.context, "选项不能少于4个！");
					blocked = true;
				}				
			}
			if(!blocked){
				HeaderSettingView.setItemSelected(owner.owner, position, checkBox.isChecked());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
