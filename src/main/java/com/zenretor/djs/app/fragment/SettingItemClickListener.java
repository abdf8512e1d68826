/*
 * Opens a settings screen for the tapped row of MoreSettingFragment's menu. The row's "index"
 * string is parsed to an int and mapped to an activity class; index 7 also logs out. The chosen
 * activity starts with FLAG_ACTIVITY_NEW_TASK. AuthActivity slides in from the bottom; the others
 * slide in from the left.
 */
package com.zenretor.djs.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.app.activity.system.AboutMeActivity;
import com.zenretor.djs.app.activity.system.GetAccountActivity;
import com.zenretor.djs.app.activity.system.HeaderSettingActivity;
import com.zenretor.djs.app.activity.system.MianZeActivity;
import com.zenretor.djs.app.activity.system.ModifyQuotePasswordActivity;
import com.zenretor.djs.quote.model.MarketData;
import com.zenretor.djs.quote.model.UserSession;
import com.lorsaren.dianzheng.R;

import java.util.Map;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final MoreSettingFragment fragment;

    SettingItemClickListener(MoreSettingFragment fragment) {
        this.fragment = fragment;
    }
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        // Integer.parseInt throws NumberFormatException when the index is missing or not numeric.
        // position indexes menuItems directly.
        String viewClickIndex = (String)((Map) this.fragment.menuItems.get(position)).get("index");
        Class activityClazz = null;
        boolean logout = false;
        switch (Integer.parseInt(viewClickIndex)) {
            case 0:
                activityClazz = AuthActivity.class;
                break;
            case 1:
                activityClazz = GetAccountActivity.class;
                break;
            case 7:
                activityClazz = AuthActivity.class;
                logout = true;
                break;
            case 2:
                activityClazz = HeaderSettingActivity.class;
                break;
            case 3:

                activityClazz = MianZeActivity.class;

                break;

            case 4:
                activityClazz = ModifyQuotePasswordActivity.class;
                break;

            // Index 5 sets AboutMeActivity and runs on into case 6, which only breaks. Index 6 and
            // any unlisted index leave the class null, so nothing opens.
            case 5:
                activityClazz = AboutMeActivity.class;

            case 6:


                break;
        }


        if (activityClazz != null) {
            Intent intent = new Intent(this.fragment.getActivity(), activityClazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.fragment.startActivity(intent);
            if (activityClazz == AuthActivity.class) {
                // Logout happens after startActivity: UserSession and MarketData are reset and the
                // host activity finishes, so it leaves the back stack. E.g. index "7" starts
                // AuthActivity, clears both, finishes the host and plays the bottom-in animation.
                if (logout) {
                    UserSession.reset();
                    MarketData.clearAll();
                    this.fragment.getActivity().finish();
                }
                this.fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);
            } else {
                this.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_none);
            }
        }

    }


}
