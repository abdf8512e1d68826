/*
 * Lists the session's accounts as bank labels and hands a selected index back to the caller.
 * onCreate takes the starting index from the selectIndex extra, fills bankNames and attaches
 * BankAdapter and BankItemClickListener. finishPage always returns RESULT_OK with the current
 * selectedIndex under selecteBankIndex, the key TradeActivity reads for request 8024.
 */
package com.lorsaren.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.service.session.SessionManager;
import com.lorsaren.dianzheng.R;
import com.zenretor.djs.app.activity.system.FinishAnimationActivity;

import java.util.ArrayList;

public class TradeChooseBankActivity extends FinishAnimationActivity {

	private ListView bankListView;
	int selectedIndex = 0;
	ArrayList bankNames;
	BankAdapter adapter;

	/**
	 * Returns the last four characters, e.g. 12345678 gives 5678. Null or empty input gives an
	 * empty string. So does anything shorter than four characters, because substring throws on the
	 * negative start and the catch keeps the default.
	 */
	private static String lastFourDigits(final String s) {
		String lastFourDigits = "";
		if (s != null && !s.equals("")) {
			try {
				lastFourDigits = s.substring(s.length() - 4);
			} catch (Exception e) {
			}
		}
		return lastFourDigits;
	}

	private void loadBankNames() {
		// Column 2 of each account row gives the bank name and column 3 the number, so Bank with
		// 12345678 becomes Bank(5678). Without accounts the list stays empty.
		if (SessionManager.getInstance().accounts != null) {
			int count = SessionManager.getInstance().accounts.length;
			final String labels[] = new String[count];

			for (int r = 0; r < count; r++) {
				String bankname = SessionManager.getInstance().accounts[r][2];
				String idnumber = SessionManager.getInstance().accounts[r][3];
				labels[r] = bankname + "(" + lastFourDigits(idnumber) + ")";
				bankNames.add(labels[r]);
			}
		}
	}

	@Override
	protected final void finishPage() {
		final Intent intent = new Intent();
		intent.putExtra("selecteBankIndex", selectedIndex);
		setResult(RESULT_OK, intent);
		super.finishPage();
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_trade_choose_bank);

		final Intent intent = this.getIntent();
		if (intent != null) {
			selectedIndex = intent.getIntExtra("selectIndex", 0);
		}
		bankListView = (ListView) findViewById(R.id.lv_transfer_bank);
		final TextView back_text = (TextView) this
				.findViewById(R.id.back_text_id);
		final TextView title = (TextView) findViewById(R.id.title_id);
		back_text.setVisibility(View.GONE);
		title.setText(R.string.title_choose_bank);

		// 设置值
		bankNames = new ArrayList();
		// bankNames must exist before this call fills it, and it must be filled before the adapter
		// is built.
		loadBankNames();

		adapter = new BankAdapter(this);
		bankListView.setAdapter(adapter);
		bankListView.setOnItemClickListener(new BankItemClickListener(this));
		this.findViewById(R.id.back_id).setOnClickListener(
				new BackClickListener(this));

	}

}
