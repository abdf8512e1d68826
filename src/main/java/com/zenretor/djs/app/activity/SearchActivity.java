/*
 * Search screen that shows the results SearchPresenter delivers. Typing goes to a
 * SearchTextWatcher and item taps go to a SearchItemClickListener, both built with this activity.
 * Message 63 with a response whose publicHeader_SuccessAns is "Y" rebuilds the names and
 * checkedFlags lists and attaches or notifies the SearchResultAdapter; otherwise the error message
 * is shown as a toast.
 */
package com.zenretor.djs.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.core.quote.SearchPresenter;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchText;// 搜素条
	ImageView clearButton;// 清空按钮
	ListView resultList;// 搜素listView
	TextView emptyView;// 内容为空

	private TextView backButton;// 返回按钮
	private int selectedPosition = -1;
	private LinearLayout listTitleLayout;// 表头
	private LinearLayout customTitleLayout;// 搜索表头

	/**
	 * Parallel to checkedFlags: index i in both lists describes the same result, so the two are
	 * always cleared and filled together.
	 */
	ArrayList names = new ArrayList();
	ArrayList checkedFlags = new ArrayList();// 存储是否已在自选中
	private boolean loading = false;
	private boolean hasSearched = false;
	private int pendingPosition = -1;
	String keyword;

	SearchResultAdapter adapter;// 适配器

	SearchPresenter searcher;// Presenter

	// 构建列表
	private void buildResultList() {
		// Each result gets the label name(code); for example, name ABC with code 000001 gives
		// "ABC(000001)". A result is flagged as checked when some stored stock has the same
		// marketCode and code. A linear scan finds it, so the cost grows with results times stored
		// stocks, and a result with no marketCode throws at the equals call.
		ArrayList<HashMap<String, String>> data = searcher.buildResultMaps();
		ArrayList<HashMap<String, String>> selected = SearchPresenter.dataStore
				.getStocks();

		for (HashMap<String, String> map : data) {
			String name = map.get("name") + "(" + map.get("code") + ")";
			names.add(name);
		}

		for (HashMap<String, String> map : data) {
			boolean alreadyChecked = false;
			for (int i = 0; i < selected.size(); ++i) {
				String marketCode = selected.get(i).get("marketCode");
				String code = selected.get(i).get("code");
				if (map.get("marketCode").equals(marketCode)
						&& map.get("code").equals(code)) {
					alreadyChecked = true;
					break;
				}
			}
			checkedFlags.add(alreadyChecked);
		}
	}

	// 清空结果并重新显示列表
	void clearResults() {
		// Empties both lists, attaches the adapter (creating it on first use) and shows the list
		// with the empty hint hidden.
		names.clear();
		checkedFlags.clear();
		if (adapter == null) {
			adapter = new SearchResultAdapter(this);
			resultList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
			resultList.setAdapter(adapter);
		}
		resultList.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public final void onMessage(Message msg) {
		if (msg.what == 63) {

			HashMap<String, Object> params = new HashMap<String, Object>();
			// Only message 63 is handled. Its obj is cast unchecked to a map, a null map is
			// ignored, and publicHeader_SuccessAns must be present because equals is called on it.
			HashMap<String, Object> quoteCache = (HashMap<String, Object>) msg.obj;

			if (quoteCache != null) {
				if (((String) quoteCache.get("publicHeader_SuccessAns")).equals("Y")) {
					names.clear();
					checkedFlags.clear();
					buildResultList();
					// With no results the list is swapped for the no-result hint; in both branches
					// the list header stays hidden.
					if (names.size() == 0) {
						// 无结果
						resultList.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						listTitleLayout.setVisibility(View.GONE);
						emptyView.setText(R.string.no_result_hint);

					} else {
						if (adapter == null) {
							adapter = new SearchResultAdapter(this);
							resultList.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
							resultList.setAdapter(adapter);
						}

						resultList.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						listTitleLayout.setVisibility(View.GONE);
					}

				} else {
					ToastUtil.show(SearchActivity.this,
							(String) quoteCache.get("publicHeader_ErrorMsg"));
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSearchBack:
			setResult(Activity.RESULT_OK);
			this.finish();
			overridePendingTransition(R.anim.push_none, R.anim.push_bottom_out);
			// The presenter is released and set to null after finish is requested, so nothing may
			// use searcher once back has been pressed.
			searcher.release();
			searcher = null;
			break;
		case R.id.ibSearchClear:
			// setText also notifies SearchTextWatcher, which is registered in onCreate. Both lists
			// are emptied, and the adapter is notified only if it has already been built.
			searchText.setText("");
			names.clear();
			checkedFlags.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	// ---------------------components lifecycle -------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, so the window feature and theme
		// are set before the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(R.style.MyTitleBackground);
		super.setContentView(R.layout.activity_search);
		// The presenter is built before the views and listeners, so it already exists when the
		// watcher or item listener first fires.
		searcher = new SearchPresenter(this);

		searchText = (EditText) findViewById(R.id.etSearchText);
		clearButton = (ImageView) findViewById(R.id.ibSearchClear);
		resultList = (ListView) findViewById(R.id.lvSearchResult);
		emptyView = (TextView) findViewById(R.id.ivNoSearchResult);
		backButton = (TextView) findViewById(R.id.tvSearchBack);

		listTitleLayout = (LinearLayout) findViewById(R.id.layout_list_title);
		customTitleLayout = (LinearLayout) findViewById(R.id.customtitlelayout);

			searchText.setHint(R.string.search_hint);

		clearButton.setOnClickListener(this);

		backButton.setOnClickListener(this);

		searchText.addTextChangedListener(new SearchTextWatcher(this));// 监听edtit输入

		resultList.setOnItemClickListener(new SearchItemClickListener(this));// 监听Listview条目点击
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
