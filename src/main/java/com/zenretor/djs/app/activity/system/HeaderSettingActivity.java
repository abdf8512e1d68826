/*
 * Shows the header setting screen with a title and back controls that close it with the slide-out
 * animation. On creation it records 8 in AppConfig.currentPage.
 */
package com.zenretor.djs.app.activity.system;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenretor.api.util.AppConfig;
import com.lorsaren.dianzheng.R;

public class HeaderSettingActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  @Override
  public final void onMessage(Message msg)
  {
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_id:
    case R.id.back_text_id:
      finishWithAnimation();
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_header_setting_main);
    AppConfig.currentPage = 8;
    ((TextView)findViewById(R.id.title_id)).setText(R.string.header_setting);
    // Both the back icon and the back text route to onClick, where either id finishes the screen.
    findViewById(R.id.back_id).setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
  }
}
