/*
 * Runs the login screen. It reads the account and password fields and passes them to a
 * LoginPresenter. It handles the asynchronous answer in onMessage, which either stores the
 * credentials and opens QuoteActivity or shows the server's error text in a CustomDialog. While a
 * request is in flight the welcome layout replaces the form, and confirmDialog swaps the form
 * back. A drop-down of saved accounts is built on demand when the arrow is tapped, and
 * submarketShowing is reset by onPopupDismissed. The last successfully used credentials are read
 * back from the "UserNamePwd" preferences at the end of onCreate.
 */
package com.zenretor.djs.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenretor.api.util.TextUtil;
import com.zenretor.api.util.ToastUtil;
import com.zenretor.djs.app.activity.system.SendMessageActivity;
import com.zenretor.djs.app.view.CustomDialog;
import com.zenretor.djs.core.config.UserAccountPrefs;
import com.zenretor.djs.core.request.LoginPresenter;
import com.zenretor.djs.quote.model.UserSession;
import com.lorsaren.dianzheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Static reference to the activity, assigned in both the constructor and onCreate, so it
	 * points at the most recently created login screen.
	 */
	public static AuthActivity instance;
	// 界面
	View		welcomeLayout, accountLine, passwordLine;
	LinearLayout	loginLayout;
	RelativeLayout	aboutLayout;
	EditText nameEdit, pwdEdit;
	Button loginButton;
	ImageView	clearNameView, accountArrow, clearPasswordView;

	private Button registerButton;

	private Button guestButton;

	private Button findPasswordButton;

	private TextView additionText;

	private boolean autoLogin = true;
	private String userName = null;
	private String password = null;
	private boolean editing = false;
	private boolean loginPending = true;
	/**
	 * While true, tapping the account arrow never opens the saved-account popup.
	 */
	private boolean popupLocked = false;

	PopupWindow	submarketPopup;
	/**
	 * Must be false for the arrow tap to open the popup; onPopupDismissed resets it.
	 */
	boolean		submarketShowing	= false;

	private LoginPresenter loginManager;
	public static boolean		running		= false;
	private AuthCountAdapter submarketAdapter;
	protected List dataList = new ArrayList();
	public AuthActivity() {
		instance = this;
	}
	/**
	 * Flag 1 turns the view from 180 to 360 degrees.
	 */
	static Animation createDefaultRotateAnimation(float x, float y) {
		return createRotateAnimation(x, y, 1);
	}
	/**
	 * Builds a 250 ms rotation about pivot (x, y) that keeps its final angle: flag 1 gives
	 * 180→360, flag 2 gives 0→180, and any other value gives 0→0, so the view does not move.
	 */
	static Animation createRotateAnimation(float x, float y, int rotateFlag) {
		float fromDegrees = 180F, toDegrees = 0.0F;
		switch (rotateFlag) {
		case 1:
			toDegrees = 360F;
			break;
		case 2:
			fromDegrees = 0.0F;
			toDegrees = 180F;
			break;
		default:
			fromDegrees = 0.0F;
			break;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, x, y);
		animation.setDuration(250L);
		animation.setFillAfter(true);
		return animation;
	}

	// 账号变化时更新清除按钮和登录按钮状态
	static void onAccountTextChanged(AuthActivity activity, String text) {
		// The early return is the only path that leaves login enabled, and it needs both a
		// non-empty account and a non-blank password. For example, account "a" with an empty
		// password falls through and disables the button.
		if (text.length() == 0) {
			activity.clearNameView.setVisibility(View.GONE);
		} else {
			activity.clearNameView.setVisibility(View.VISIBLE);
			if (!TextUtil.isBlank(activity.pwdEdit.getText().toString())) {
				activity.loginButton.setEnabled(true);
				return;
			}
		}
		activity.loginButton.setEnabled(false);
	}

	// 密码变化时更新清除按钮和登录按钮状态
	static void onPasswordTextChanged(AuthActivity activity, String text) {
		// Mirrors onAccountTextChanged: the password must be non-empty and the account non-blank,
		// otherwise the button is disabled.
		if (text.equals("")) {
			activity.clearPasswordView.setVisibility(View.GONE);
		} else {
			activity.clearPasswordView.setVisibility(View.VISIBLE);
			if (!TextUtil.isBlank(activity.nameEdit.getText().toString())) {
				activity.loginButton.setEnabled(true);
				return;
			}
		}
		activity.loginButton.setEnabled(false);
	}

	/**
	 * Asks the input method to hide the keyboard once with each field's window token.
	 */
	private void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.nameEdit.getWindowToken(), 0);
		InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm1.hideSoftInputFromWindow(this.pwdEdit.getWindowToken(), 0);

	}

	// 显示欢迎画面，隐藏登录画面
	private void showWelcomeView() {
		welcomeLayout.setVisibility(View.VISIBLE);
		loginLayout.setVisibility(View.GONE);
		aboutLayout.setVisibility(View.GONE);

	}

	/**
	 * Clearing the flag lets a later arrow tap pass the !submarketShowing test and open the list
	 * again.
	 */
	static void onPopupDismissed(AuthActivity activity) {
		activity.submarketShowing = false;
	}

	// 隐藏欢迎画面，显示登录画面
	static void confirmDialog(AuthActivity activity) {
		activity.welcomeLayout.setVisibility(View.GONE);
		activity.loginLayout.setVisibility(View.VISIBLE);
		activity.aboutLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onMessage(Message msg) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap = (HashMap<String, Object>) msg.obj;
		// msg.obj must be the result map and must contain publicHeader_SuccessAns. "Y" means
		// success, "N" shows publicHeader_ErrorMsg, and any other value is ignored.
		String flag = (String) resultMap.get("publicHeader_SuccessAns");

		if (flag.equals("Y")) {

			// Adds the account through UserAccountPrefs, whose userNames array also sizes the
			// account drop-down.
			UserAccountPrefs manager = new UserAccountPrefs(this);
			manager.addUser(userName, password);
			SharedPreferences share = getSharedPreferences("UserNamePwd",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			// Credentials for the account cfkd01 are never written to UserNamePwd, so onCreate
			// will not prefill them next time.
			if (!userName.equals("cfkd01")) {
				editor.putString("userName", userName); // 登录成功后，保存登录账户
				editor.putString("passWord", password);
				editor.commit();
			}

			// Fills the shared UserSession market names and codes from resources before the quote
			// screen starts.
			UserSession.stockMarkets = getResources().getStringArray(
					R.array.stockmarkets);
			UserSession.stockCodes = getResources().getStringArray(
					R.array.stockcodes);
			// Stops the presenter and marks the session loaded. finish() then removes this screen,
			// so Back from the quote screen does not return here.
			loginManager.stop();
			UserSession.loaded = true;
			Intent intent = new Intent();
			intent.setClass(AuthActivity.this, QuoteActivity.class);
			startActivity(intent);
			AuthActivity.this.finish();

		} else if (flag.equals("N")) {
			String messageString = (String) resultMap
					.get("publicHeader_ErrorMsg");
			new CustomDialog(this).setContent(messageString).setPositiveButtonText("确定", new AuthDialogOkListener(this)).show();
		}

	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
		// Register and find-password are both started with request code 125. A non-empty
		// userPhoneNum becomes the account, with the cursor at its end, and the password is
		// cleared.
		switch (requestCode) {
		case 125:
			if(resultCode==RESULT_OK){   
				String phoneNum = data.getStringExtra("userPhoneNum");
				if(!phoneNum.equals("")){
					nameEdit.setText(phoneNum);
					nameEdit.setSelection(phoneNum.length());
					pwdEdit.setText("");
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {

		// Each branch compares the clicked view's ID with one known control.
		if(loginButton.getId() == view.getId()){  //登录
			hideKeyboard();
			userName = nameEdit.getText().toString();
			password = pwdEdit.getText().toString();
			// checkInput ends true only when both fields are non-empty. The toasts name only the
			// first empty field, checking the account before the password.
			boolean checkInput = true;
			checkInput = (checkInput && !userName.equals(""))? true : false;
			checkInput = (checkInput && !password.equals("")) ? true : false;

			if(userName.equals("")){
				ToastUtil.show(this, "用户名不能为空！");
			}else if (password.equals("")) {
				ToastUtil.show(this, "密码不能为空！");
			}

			if (checkInput) 
			{			
				// The welcome layout covers the form while the request runs; the answer arrives
				// later in onMessage.
				loginPending = true;
				showWelcomeView();
				loginManager.login(userName, password);

			} 

		}else if(registerButton.getId() == view.getId()){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// functionId "0" opens SendMessageActivity for registration, and the find-password
			// branch sends "1". Both results come back through onActivityResult.
			bundle.putString("functionId", "0");
			intent.putExtras(bundle);
			intent.setClass(AuthActivity.this, SendMessageActivity.class);
			startActivityForResult(intent, 125);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);  // 底部出现动画			

		}else if (guestButton.getId() == view.getId()) { //游客登录

			hideKeyboard();
			// Guest credentials come from string resources and then follow the same login and
			// onMessage path as typed ones.
			userName =  getResources().getString(R.string.youkeName);
			password =  getResources().getString(R.string.youkePswd);
			loginPending = true;
			showWelcomeView();
			loginManager.login(userName, password);

		}else if(accountArrow.getId() == view.getId()){ //账号Item

			// If the popup is open, the tap dismisses it. Otherwise it opens only when both
			// popupLocked and submarketShowing are false. The remaining case just sets
			// submarketShowing and hides the keyboard.
			if (submarketPopup != null	&& submarketPopup.isShowing()) {
				if (submarketPopup != null)
					submarketPopup.dismiss();
				submarketShowing = false;
			}else if (!popupLocked && !submarketShowing) {
				submarketShowing = false;	
				UserAccountPrefs manager = new UserAccountPrefs(this);
				new ArrayList<Object>();
				View viewUpDown = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.activity_quote_submarket, null); // 绑定布局
				viewUpDown.setBackgroundResource(R.drawable.bg_pop_account);
				View rlLayout = findViewById(R.id.layout_logintable);
				int popw = rlLayout.getWidth();

				// Centres the popup under the account line. For example, popw 600 and a 500 px
				// line give bias 50, so the popup is shown 50 px to the left and overhangs both
				// ends by 50.
				int bias = (popw-accountLine.getWidth())/2;
				float itemh = getResources().getDimension(R.dimen.subMarketItemHeight);
				// Caps the height at five rows. With itemh 40, maxh is 200: seven accounts (280)
				// get 200, while three accounts (120) let the list wrap its content.
				int maxh = (int) (5*itemh);
				int poph = (manager.userNames.length * itemh > maxh) ? maxh : ViewGroup.LayoutParams.WRAP_CONTENT;  //外部控制高度

				// PopupWindow初始
				submarketPopup = new PopupWindow(viewUpDown, popw, poph,
						true); // 创建
				submarketPopup.setContentView(viewUpDown); // 绑定视图
				// PopupWindow relies on a background drawable to dismiss on outside touches, so an
				// empty BitmapDrawable is set.
				submarketPopup.setBackgroundDrawable(new BitmapDrawable(
						getResources()));
				submarketPopup.showAsDropDown(accountLine, -bias, 0); // 进行显示
				submarketPopup.setOnDismissListener(new AuthPopupDismissListener(this));
				ListView listView = (ListView) viewUpDown
						.findViewById(R.id.listview_id);
				submarketAdapter = new AuthCountAdapter(this, this);
				listView.setAdapter(submarketAdapter);

				listView.setCacheColorHint(0);
				listView.setDivider(new ColorDrawable(getResources().getColor(R.color.order_disable_gray)));  //分割线加入灰色
				listView.setDividerHeight(1);

				listView.setOnItemClickListener(new AuthPopupItemClickListener(this));
				// Flag 2 turns the arrow from 0 to 180 degrees and keeps it turned while the list
				// is open.
				accountArrow.startAnimation(createRotateAnimation(
						accountArrow.getHeight() / 2,
						accountArrow.getWidth() / 2,2)); // 进行动画
				// getCurrentFocus can return null when nothing holds focus. The catch swallows
				// that and any other failure, so the popup stays open.
				try {
					InputMethodManager	imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
				}
			}else{
				submarketShowing = true;
				hideKeyboard();
			}
		}else if(nameEdit.getId() == view.getId()){//账号输入框

			if(nameEdit.getText().length()>0){
				clearNameView.setVisibility(View.VISIBLE);
			}
		}
		else if(pwdEdit.getId() == view.getId()){ //密码输入框

			if (TextUtil.isBlank(pwdEdit.getText().toString()))
				clearPasswordView.setVisibility(View.GONE);
			else
				clearPasswordView.setVisibility(View.VISIBLE);

		}else if(clearNameView.getId() == view.getId()){//账号X

			// Clearing the account also empties the password field.
			nameEdit.setText("");
			pwdEdit.setText("");

		}else if(clearPasswordView.getId() == view.getId()){ //密码X

			pwdEdit.setText("");

		}else if(findPasswordButton.getId() == view.getId()){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("functionId", "1");
			intent.putExtras(bundle);
			intent.setClass(AuthActivity.this, SendMessageActivity.class);
			startActivityForResult(intent, 125);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_none);  // 底部出现动画			

		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		this.loginManager = new LoginPresenter(this);

		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_quote_login_main);

		findViewById(R.id.login_root_id);
		welcomeLayout = findViewById(R.id.layoutWelcome);
		loginLayout   = (LinearLayout)findViewById(R.id.layoutLogin);
		clearNameView = (ImageView) findViewById(R.id.ivDelLoginName);
		accountArrow = (ImageView) findViewById(R.id.ivAccountArrow);
		clearPasswordView = (ImageView) findViewById(R.id.ivDelLoginPassword);
		loginButton = (Button) findViewById(R.id.btnLogin);
		guestButton = (Button) findViewById(R.id.btn_youke);
		accountLine = findViewById(R.id.login_account_line_id);
		passwordLine = findViewById(R.id.login_password_line_id);
		nameEdit = (EditText) findViewById(R.id.loginName);
		pwdEdit = (EditText) findViewById(R.id.loginPwd);
		registerButton = (Button) findViewById(R.id.regeist);
		findPasswordButton = (Button) findViewById(R.id.btnFindPasswd);
		additionText = (TextView)findViewById(R.id.tvAdditionText);
		aboutLayout = (RelativeLayout)findViewById(R.id.layoutAbout);

		CharSequence content = getResources().getText(R.string.loginPageContent);
		// The extra text is set only when the resource is non-empty; otherwise the layout's own
		// text remains.
		if(!content.equals(""))
			additionText.setText(content);

		nameEdit.setText("");
		pwdEdit.setText("");

		// AuthActivityRunnable runs on the UI thread about 200 ms after this post.
		loginButton.postDelayed(new AuthActivityRunnable(this), 200);

		nameEdit.setMaxWidth(pwdEdit.getWidth());

		if (userName != null) {
			nameEdit.setText(userName);
		}
		if (password != null) {
			pwdEdit.setText(password);
		}

		// 添加事件监听
		accountArrow.setOnClickListener(this);
		nameEdit.setOnClickListener(this);
		pwdEdit.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		guestButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		clearNameView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new AuthAccountTextWatcher(this));
		pwdEdit.addTextChangedListener(new AuthPasswordTextWatcher(this));
		nameEdit.setOnFocusChangeListener(new AuthAccountFocusListener(this));
		pwdEdit.setOnFocusChangeListener(new AuthPasswordFocusListener(this));

		// The stored credentials overwrite whatever the fields hold. Missing keys yield "", which
		// leaves both fields empty.
		SharedPreferences shared = getSharedPreferences("UserNamePwd",
				Context.MODE_PRIVATE);
		String username = shared.getString("userName", "");
		String passwrod = shared.getString("passWord", "");
		nameEdit.setText(username);
		pwdEdit.setText(passwrod);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consumed = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back asks for confirmation only while UserSession.requestId is null or blank;
			// otherwise it finishes at once. Every other key goes to the superclass.
			if (UserSession.requestId == null || UserSession.requestId.trim().length() == 0) {
				new CustomDialog(this).setContent("您确定退出吗？").setNegativeButtonText("取消", new AuthDialogCancelListener(this)).setPositiveButtonText("确定", new AuthDialogExitListener(this)).show();
			} else {
				finish();
			}
			consumed =  true;
			break;
		}
		if(!consumed){
			consumed = super.onKeyDown(keyCode, event);
			return consumed;
		}

		return consumed;		
	}	

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the options menu from opening.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("JMain", "onPause()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("JMain", "onRestart()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("JMain", "onResume()");

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("JMain", "onStart()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("JMain", "onStop()");
	}


}
