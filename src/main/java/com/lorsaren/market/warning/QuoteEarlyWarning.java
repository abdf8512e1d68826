package com.lorsaren.market.warning;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenretor.djs.app.activity.system.FinishAnimationActivity;
import com.lorsaren.dianzheng.R;

/**
 * 选股预警页: its name as the title and the "context" extra that TradeNavigator passes, with back
 * navigation.
 */
public class QuoteEarlyWarning extends FinishAnimationActivity implements View.OnClickListener
{
  @Override
  public final void onMessage(Message msg)
  {
  }

  @Override
  public void onClick(View v)
  {
    finishWithAnimation();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_mian_ze);
    // TradeNavigator passes an empty title: the page shows its own name
    ((TextView)findViewById(R.id.title_id)).setText("预警");
    ((TextView)findViewById(R.id.content_id)).setText(getIntent().getStringExtra("context"));
    findViewById(R.id.back_id).setOnClickListener(this);
    findViewById(R.id.back_text_id).setOnClickListener(this);
  }
}
