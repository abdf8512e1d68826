/*
 * Shows a read-only text page titled by the hq_mian_ze resource, with its body taken from the
 * hq_set_mianze string resource. The back icon and back text both close it with the slide-out
 * animation.
 */
package com.zenretor.djs.app.activity.system;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

public class MianZeActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  private TextView contentView;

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
    setContentView(R.layout.activity_mian_ze);
    ((TextView)findViewById(R.id.title_id)).setText(R.string.hq_mian_ze);
    findViewById(R.id.back_id).setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
    this.contentView = ((TextView)findViewById(R.id.content_id));
    // The text is loaded through getResources().getString, so it follows the device's
    // locale-specific resources.
    this.contentView.setText(getResources().getString(R.string.hq_set_mianze));
  }
}
