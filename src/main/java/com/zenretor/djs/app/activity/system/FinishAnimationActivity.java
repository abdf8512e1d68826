package com.zenretor.djs.app.activity.system;

import android.view.KeyEvent;

import com.zenretor.djs.app.activity.BaseActivity;
import com.lorsaren.dianzheng.R;

/**
 * Base screen that closes with a slide-out-right animation. The back key is routed through
 * finishPage, which subclasses may override, and the key event is consumed.
 */
public abstract class FinishAnimationActivity extends com.lorsaren.AbstractActivity
{
  protected final void finishWithAnimation()
  {
    finish();
    overridePendingTransition(R.anim.push_none, R.anim.push_right_out);
  }

  protected void finishPage()
  {
    finishWithAnimation();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finishPage();
      return true;
    }
    // Other keys go to the parent class unchanged.
    return super.onKeyDown(keyCode, event);
  }
}
