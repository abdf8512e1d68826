/*
 * Lets the user change the quote password. Submit validates the three fields locally and, if they
 * pass, hands them to a PasswordManager created in onCreate. The server's answer comes back
 * through onMessage as message 42, and a successful answer clears the fields. finish stops the
 * manager and removes the screen from ActivityStack; both back controls and the hardware back key
 * end in finish through finishWithAnimation.
 */
package com.zenretor.djs.app.activity.system;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.core.request.PasswordManager;
import com.lorsaren.dianzheng.R;

import java.util.HashMap;

public class ModifyQuotePasswordActivity extends FinishAnimationActivity
  implements View.OnClickListener
{
  private EditText oldPasswordEdit;
  private EditText newPasswordEdit;
  private EditText confirmPasswordEdit;
  private PasswordManager passwordManager;

  @Override
  public final void onMessage(Message msg)
  {
    // Other message codes are ignored.
    if (msg.what == 42)
    {
      HashMap reply = (HashMap)msg.obj;
      // Success needs a non-null map whose publicHeader_SuccessAns entry is exactly "Y". Any other
      // value leaves the fields untouched and shows nothing.
      if ((reply != null) && (((String)reply.get("publicHeader_SuccessAns")).equals("Y")))
      {
        ToastUtil.show(this, "修改密码成功，请重新登录！");
        this.oldPasswordEdit.setText("");
        this.newPasswordEdit.setText("");
        this.confirmPasswordEdit.setText("");
      }
    }
  }

  @Override
  public void finish()
  {
    this.passwordManager.stop();
    ActivityStack.remove(this);
    super.finish();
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
    case R.id.submit_id:
      String oldPassword = this.oldPasswordEdit.getText().toString();
      String newPassword = this.newPasswordEdit.getText().toString();
      String confirmPassword = this.confirmPasswordEdit.getText().toString();
      // Checks run in order and stop at the first failure: empty old, empty new, empty
      // confirmation, new shorter than 3 characters, new equal to old, then a confirmation
      // mismatch. For example, old "abc" with new "ab" fails on length, while new "abcd" with
      // confirmation "abce" fails at the last check and clears only the confirmation field.
      if (oldPassword.equals(""))
      {
        ToastUtil.show(this, "请输入当前密码！");
      }
      else if (newPassword.equals(""))
      {
        ToastUtil.show(this, "请输入新密码！");
      }
      else if (confirmPassword.equals(""))
      {
        ToastUtil.show(this, "请输入确认密码！");
      }
      else if (newPassword.length() < 3)
      {
        // The limit counts characters, so a three-character entry such as "a1b" is the shortest
        // accepted.
        ToastUtil.show(this, "新密码长度至少为3位！");
      }
      else if (newPassword.equals(oldPassword))
      {
        ToastUtil.show(this, "新密码不能与旧密码相同！");
      }
      else if (confirmPassword.equals(newPassword))
      {
        try
        {
          // The old, new and confirmation passwords go out; the server changes the password of the
          // account logged in on this connection. Its result arrives through onMessage, and
          // exceptions thrown here are ignored without a message.
          this.passwordManager.changePassword(oldPassword, newPassword, confirmPassword);
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        ToastUtil.show(this, "新密码与确认密码不一致，请重新输入！");
        // Only the confirmation is cleared, so the user keeps the old and new entries.
        this.confirmPasswordEdit.setText("");
      }
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_more_change_password);
    TextView titleView = (TextView)findViewById(R.id.title_id);
    TextView backTextView = (TextView)findViewById(R.id.back_text_id);
    ImageButton backButton = (ImageButton)findViewById(R.id.back_id);
    Button submitButton = (Button)findViewById(R.id.submit_id);
    backTextView.setOnClickListener(this);
    backButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    titleView.setText(R.string.modify_quote_password);
    submitButton.setVisibility(View.VISIBLE);
    submitButton.setText(R.string.submit);
    submitButton.setTextColor(getResources().getColor(R.color.blue));
    submitButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    this.oldPasswordEdit = ((EditText)findViewById(R.id.edittext_old_password_id));
    this.newPasswordEdit = ((EditText)findViewById(R.id.edittext_new_password_id));
    this.confirmPasswordEdit = ((EditText)findViewById(R.id.edittext_confirm_new_password_id));
    this.oldPasswordEdit.requestFocus();
    // Created last, after the fields are bound. finish calls stop on it, so it must exist before
    // the screen closes through finish.
    this.passwordManager = new PasswordManager(this);
  }
}
