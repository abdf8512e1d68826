/*
 * Counts down 60 seconds in one-second ticks after a verification code request. Each tick shows
 * the seconds left on the activity's code button, greys it and keeps it unclickable. When the
 * countdown finishes, the original text, blue color and clickability come back.
 */
package com.zenretor.djs.app.activity.system;

import android.os.CountDownTimer;

import com.lorsaren.dianzheng.R;

final class VerifyCodeTimer extends CountDownTimer
{
    final SendMessageActivity activity;
    public VerifyCodeTimer(final SendMessageActivity sendMessageActivity) {
              super(60000L, 1000L);

      activity = sendMessageActivity;
  }

  @Override
	public final void onFinish()
	{
		activity.codeButton.setText("");
		activity.codeButton.setText("获取验证码");
		activity.codeButton.setClickable(true);
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.blueText));
	}

  @Override
	public final void onTick(long millisUntilFinished)
	{
		activity.codeButton.setClickable(false);
		// Whole seconds left; for example, 45,000 ms shows 45 before the suffix.
		activity.codeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000L))
				.append("秒后重新获取验证码").toString());
		activity.codeButton.setTextColor(activity.getResources().getColor(R.color.lightGrayText));
	}

}
