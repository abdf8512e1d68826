/*
 * Lists the names from the "serverNameArray" string-list extra. A tap returns that name as the
 * "selectName" extra with RESULT_OK, then finishes with a slide-out-to-bottom animation.
 */
package com.lorsaren.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorsaren.dianzheng.R;

import java.util.ArrayList;

/**
 * 交易服务器选择: 列出 serverNameArray, 选中的名称以 "selectName" 返回.
 */
public class TradeServerSelectPage extends Activity implements AdapterView.OnItemClickListener {

	private ArrayList names;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		names = getIntent().getStringArrayListExtra("serverNameArray");
		// A missing extra leaves an empty list rather than null, so the adapter and onItemClick
		// never dereference null.
		if (names == null) {
			names = new ArrayList();
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("selectName", (String) names.get(position)));
		finish();
		// overridePendingTransition must follow finish to replace the default exit animation.
		overridePendingTransition(R.anim.push_none, R.anim.push_bottom_out);
	}
}
