/*
 * Builds a small screen in code: a title, a signed-number field and an OK button. On OK it parses
 * the trimmed field to an int, returns it as the "offset" extra with RESULT_OK, and closes with
 * the finish animation. The activity is its own click listener.
 */
package com.lorsaren.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.activity.system.FinishAnimationActivity;

/**
 * K线均价偏移量设置: the entered offset goes back to the caller as the int extra "offset" with
 * RESULT_OK. Back closes without a result.
 */
public class KlineAveragePriceOffsetSettingActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  private EditText offsetEdit;

  /**
   * Handler messages are ignored, since this screen has no background work.
   */
  @Override
  public final void onMessage(Message msg)
  {
  }

  @Override
  public void onClick(View v)
  {
    // Surrounding spaces are trimmed before parsing, so " -3 " gives -3.
    int offset = TextUtil.parseIntOrZero(this.offsetEdit.getText().toString().trim());
    setResult(RESULT_OK, new Intent().putExtra("offset", offset));
    finishWithAnimation();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, hence before the layout is built.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView titleView = new TextView(this);
    titleView.setText("均价偏移量设置");
    this.offsetEdit = new EditText(this);
    // The signed flag allows negative offsets to be typed.
    this.offsetEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    Button okButton = new Button(this);
    okButton.setText("确定");
    okButton.setOnClickListener(this);
    layout.addView(titleView);
    layout.addView(this.offsetEdit);
    layout.addView(okButton);
    setContentView(layout);
  }
}
