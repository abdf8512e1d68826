/*
 * More-options menu: turns the youke_function_names array into name/index maps, trims entries
 * depending on whether the current user is the guest account, and shows the rest through
 * SettingListAdapter, with SettingItemClickListener handling taps.
 */
package com.zenretor.djs.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenretor.djs.quote.model.UserSession;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//更多选项Fragment
public class MoreSettingFragment extends BaseFragment {
	List menuItems;//列表项
	private SettingListAdapter adapter;//listView适配器
	private List nullItems;

	@Override
	public final int getPageType() {
		return 0;
	}
	
	//创建视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		//更多选项布局视图
		View view = inflater.inflate(R.layout.activity_more_main, null);
		ListView lv = (ListView) view.findViewById(R.id.listview_id);
		//获取更多选项字符串数组
		String youkeFuntionNames[] = getActivity().getResources().getStringArray(R.array.youke_function_names);
    	int size = youkeFuntionNames.length;
    	//将更多项转换为HashMap保存
    	menuItems = new ArrayList(size + 1);
    	nullItems = new ArrayList(1);
    	for (int i = 0; i < size; i++) {
			Map map = new HashMap();
			map.put("name", youkeFuntionNames[i]);
			// The index keeps the entry's position in the resource array, so it still identifies
			// the item after the removals below.
			map.put("index", String.valueOf(i));
			menuItems.add(map);
			// Entries whose name is "null" in any letter case are also listed in nullItems for the
			// adapter.
			if ("null".equalsIgnoreCase((String) map.get("name"))) {
				nullItems.add(map.get("name"));
			}
		}

    	//当前用户类型
    	String youkeName = UserSession.requestId;
    	//判断当前用户是否为游客
    	String youkeString = this.getResources().getString(R.string.youkeName);
    	// For the guest with six entries 0..5, removing the last entry twice leaves 0..3, then
    	// size-2 removes 2, leaving 0, 1, 3. Other users lose only entry 0.
    	if (youkeName.equals(youkeString)) {
    		menuItems.remove(menuItems.size() - 1);
    		menuItems.remove(menuItems.size() - 1);
    		menuItems.remove(menuItems.size() - 2);
    	}else {
    		menuItems.remove(0);
    	}
        adapter = new SettingListAdapter(this, getActivity(), menuItems, nullItems);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new SettingItemClickListener(this));
        fadeIn(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
