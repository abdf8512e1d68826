package com.zenretor.djs.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * <p>
 * 无自选风格
 * </p>
 *
 */
public class NoneSelfFragment extends BaseFragment implements View.OnClickListener {

	private RefreshListener callback;
	
	/**
	 * The host activity must implement RefreshListener. Otherwise the cast in onAttach fails, is
	 * only logged, and clicks do nothing.
	 */
	public NoneSelfFragment() {
		super();
	}

	/**
	 * <p>
	 * 更新类型
	 * </p>
	 * @return
	 */
	@Override
	public final int getPageType() {
		return 28672;
	}

	/**
	 * Called when a fragment is first attached to its activity. onCreate(Bundle)
	 * will be called after this.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callback = (RefreshListener) (activity);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * 监听器
	 * </p>
	 * @param v
	 *
	 */
	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onRefresh();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The text, the image button and the whole root view all trigger the same refresh
		// callback.
		View v = inflater.inflate(R.layout.fragment_quote_none_self, null);
		TextView textView = (TextView)v.findViewById(R.id.add_self_id2);
		ImageButton imagView =  (ImageButton)v.findViewById(R.id.add_self_id);
		textView.setOnClickListener(this);
		imagView.setOnClickListener(this);
		v.setOnClickListener(this);
		return v;
	}
}
