/*
 * Screen for registering, or for resetting a password, by phone. The user requests a verification
 * code, enters it with a password and submits. Requests go through RegisterHandler, and a
 * 60-second VerifyCodeTimer locks the code button in the meantime. onMessage reads each reply map
 * and shows its message as a toast. On success it returns the phone number to the caller with
 * RESULT_OK. The functionId extra picks the title and button text and is also sent with the submit
 * request.
 */
package com.zenretor.djs.app.activity.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.request.RegisterHandler;
import com.lorsaren.dianzheng.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息发送界面
 */
public class SendMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageButton backButton;//返回按钮
    /**
     * Created in onCreate with this activity; onClick uses it for both the code request and the
     * submit request.
     */
    private RegisterHandler registerService;
    private VerifyCodeTimer countDownTimer;//获取验证码timer计数
    private String titleText;
    private Button submitButton;//注册按钮
    private String functionId;//注册入口
    private EditText phoneInput;//用户手机号
    private EditText codeInput;//用户输入的验证码
    private EditText passwordInput;//用户输入的密码
    /**
     * Package-private so VerifyCodeTimer can change its text, color and clickability during the
     * countdown.
     */
    TextView codeButton;//获取验证码
    //点击事件逻辑控制
    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.back_id: //返回
                finish();
                overridePendingTransition(R.anim.push_none, R.anim.push_bottom_out);
                break;
            case R.id.register_button_id://注册按钮监听
                // Sends functionId with the code, phone and password exactly as entered; no local
                // checks happen before the request.
                registerService.requestRegistration(functionId, codeInput.getText().toString(), phoneInput.getText().toString(), passwordInput.getText().toString());
                break;
            case R.id.register_yanzhen://获取验证码
                codeButton.setText("");
                // A new timer is created on each tap; its onTick keeps the button unclickable
                // until onFinish restores it.
                countDownTimer = new VerifyCodeTimer(this);
                countDownTimer.start();
                registerService.requestVerificationCode(phoneInput.getText().toString());
                break;
        }
    }
    //处理后台返回的消息
    @Override
    public final void onMessage(Message message) {
        Map<String, String> map = new HashMap<String, String>();
        // The reply must be a map holding code, message and funId strings; the toast shows message
        // whatever the outcome.
        map = (HashMap) message.obj;  //回传到客户端的信息
        String code = (String) map.get("code");
        String outMessage = (String) map.get("message");
        String fun = (String) map.get("funId");
        ToastUtil.show(this, outMessage);//吐丝信息
        // Replies with funId 101 only show the toast and keep the screen open.
        if (fun.equals("101")) {
            return;
        } else if (fun.equals("102") || fun.equals("103")) {
            // For 102 and 103, only code "0" closes the screen. For example, funId 102 with code
            // "0" finishes with the phone number, and any other funId also falls through and
            // closes.
            if (!code.equals("0")) {
                return;
            }
        }
        // Passes the entered phone number back to the caller under userPhoneNum.
        Intent intent = new Intent();
        intent.putExtra("userPhoneNum", phoneInput.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_new_register);//新注册界面
        registerService = new RegisterHandler(this);
        // functionId comes from the launching intent; "0" selects the registration texts, and any
        // other value selects the password reset texts.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.functionId = extras.getString("functionId");
        }
        backButton = (ImageButton) this.findViewById(R.id.back_id);
        submitButton = (Button) this.findViewById(R.id.register_button_id);
        codeButton = (TextView) this.findViewById(R.id.register_yanzhen);
        phoneInput = (EditText) this.findViewById(R.id.register_your_phone_id);
        codeInput = (EditText) this.findViewById(R.id.register_your_yanzheng);
        passwordInput = (EditText) this.findViewById(R.id.register_reset_psw);
        backButton.setOnClickListener(this);//返回
        codeButton.setOnClickListener(this);//验证码
        submitButton.setOnClickListener(this);//注册按钮
        this.titleView = (TextView) this.findViewById(R.id.title_name);//标题
        if (functionId.equals("0")) {//注册
            this.titleText = "注册";
            submitButton.setText("注册");
        } else {//密码重设
            this.titleText = "重设密码";
            submitButton.setText("修改密码");
        }
        this.titleView.setText(this.titleText);
    }
}
