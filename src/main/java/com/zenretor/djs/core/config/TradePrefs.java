/*
 * Holds trading preferences in the file trade129 and is created only through create, which returns
 * a new instance on each call. Three risk-related values are mirrored with static fields of
 * AppConfig. onLoad copies the stored values out to AppConfig, and onSave takes AppConfig's
 * current values back before writing, so changes made on AppConfig are what get persisted.
 */
package com.zenretor.djs.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretor.api.util.AppConfig;
import com.zenretor.api.util.PreferenceHolder;

public final class TradePrefs extends PreferenceHolder {
    public int saveTrade = 1;
    public String tradePassword = "";
    public int tradeOk = 1;
    public int modifyPrice = 0;
    public int entrustNumber = 1;
    public String entrustPrice = "1";
    public int tradeSelect = 0;
    public boolean addWarnMsg = false;
    private int showRisk = 0;
    private int firstShowRisk = 0;
    private int settleInfo = 1;

	private TradePrefs(Context context) {
		super(context, "trade129");
        load();
	}

    public static TradePrefs create(Context context) {
        return new TradePrefs(context);
    }
    
	@Override
	protected final void onLoad(SharedPreferences prefs) {
        showRisk = prefs.getInt("ShowRisk", 0);
        firstShowRisk = prefs.getInt("m_firstShowRisk", 0);
        // Several absent-key defaults differ from the field initializers: SettleInfo loads as 0,
        // SaveTrade as 0, m_iTradeSel as 1 and m_bAddWarnMsg as true. These loaded values replace
        // the initializers once onLoad runs.
        settleInfo = prefs.getInt("SettleInfo", 0);
        AppConfig.showRisk = showRisk;
        AppConfig.firstShowRisk = firstShowRisk;
        AppConfig.settleInfo = settleInfo;
        saveTrade = prefs.getInt("SaveTrade", 0);
        tradePassword = prefs.getString("tradePwd", "");
        tradeOk = prefs.getInt("TradeOK", 1);
        modifyPrice = prefs.getInt("m_iTradeModifyPrice", 0);
        entrustNumber = prefs.getInt("EntrustNumber", 1);
        entrustPrice = prefs.getString("m_iEntrustPrice", "1");
        tradeSelect = prefs.getInt("m_iTradeSel", 1);
        addWarnMsg = prefs.getBoolean("m_bAddWarnMsg", true);
	}

	@Override
	protected final void onSave(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
        // Reading AppConfig first means any value changed there since load is the one saved, and
        // the private fields are refreshed to match.
        showRisk = AppConfig.showRisk;
        firstShowRisk = AppConfig.firstShowRisk;
        settleInfo = AppConfig.settleInfo;
        editor.putInt("ShowRisk", showRisk);
        editor.putInt("m_firstShowRisk", firstShowRisk);
        editor.putInt("SettleInfo", settleInfo);
        editor.putInt("SaveTrade", saveTrade);
        editor.putString("tradePwd", tradePassword);
        editor.putInt("TradeOK", tradeOk);
        editor.putInt("m_iTradeModifyPrice", modifyPrice);
        editor.putInt("EntrustNumber", entrustNumber);
        editor.putString("m_iEntrustPrice", entrustPrice);
        editor.putInt("m_iTradeSel", tradeSelect);
        editor.putBoolean("m_bAddWarnMsg", addWarnMsg);
		editor.commit();
	}
}
