/*
 * Wraps an inflated dialog layout in a chainable builder. Setters fill the title, content and
 * button labels and store the click listeners. show() reads those listeners at call time to pick
 * the visible buttons, then builds a new Dialog around the shared root view and stores it, so the
 * setters must come before show(). dismissIfShowing closes the stored dialog, and clearDialog
 * drops the reference.
 */
package com.zenretor.djs.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;

/**
 * 自定义对话框
 */
public final class CustomDialog {
	/**  Activity上下文 */
	protected final Context context;

	private DialogInterface.OnCancelListener cancelListener;
	private DialogInterface.OnDismissListener dismissListener;
	/**
	 * Package-private; show() checks whether it is null to decide whether the submit button
	 * appears.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private boolean cancelable = true;
	private final ImageView iconView;
	private final TextView titleView;
	/** 内容文字 */
	private final TextView contentText;
	private final ViewGroup contentLayout;
	
	private final Button submitButton;
	
	private final Button cancelButton;
	
	private final View iconLayout;
	
	private final View titleLayout;
	
	private final View titleDivider;
	
	/**
	 * Reused by every Dialog that show() builds, so it must be detached from the previous one
	 * first.
	 */
	private final View rootView;
	
	/** 已经创建的对话框 */
	Dialog dialog = null;

	/***
	 * 构造函数
	 * 
	 * @param context  Activity上下文
	 */
	public CustomDialog(Context context) {
		this.context = context;
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_main, null);
		iconView = (ImageView) rootView.findViewById(R.id.dialog_icon_id);
		titleView = (TextView) rootView.findViewById(R.id.dialog_title_id);
		contentText = (TextView) rootView.findViewById(R.id.dialog_content_tv_id);
		contentLayout = (ViewGroup) rootView.findViewById(R.id.dialog_content_layout_id);
		submitButton = (Button) rootView.findViewById(R.id.dialog_submit_id);
		cancelButton = (Button) rootView.findViewById(R.id.dialog_cancel_id);
		iconLayout = rootView.findViewById(R.id.dialog_icon_layout_id);
		titleLayout = rootView.findViewById(R.id.dialog_title_layout_id);
		titleDivider = rootView.findViewById(R.id.dialog_title_layout_divide_id);
		
		//隐藏
		iconLayout.setVisibility(View.GONE);
		// The title row and its divider stay hidden until setTitle or showDefaultTitle is called;
		// the icon row is hidden here and no method of this class shows it.
		titleLayout.setVisibility(View.GONE);
		titleDivider.setVisibility(View.GONE);

		this.rootView = rootView;
	}

	/**
	 * 清除已创建的对话框引用
	 */
	static void clearDialog(CustomDialog customDialog) {
		// Afterwards dismissIfShowing returns false and does nothing, even if the earlier dialog
		// is still on screen.
		customDialog.dialog = null;
	}
	
	public CustomDialog showDefaultTitle() {
		titleView.setText(R.string.app_name);
		titleLayout.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 指定不可以取消
	 * @return
	 */
	public CustomDialog setNotCancelable() {
		// Read only in show(), so it affects only dialogs built after this call.
		this.cancelable = false;
		return this;
	}

	/**
	 * 设置取消按钮
	 * @param negativeButtonText 显示的文本
	 * @param onClickListener  点击之后的监听器
	 * @return
	 */
	public CustomDialog setNegativeButton(int negativeButtonText,
			DialogInterface.OnClickListener onClickListener) {
		// Visibility in show() depends on the listener, not the text: with a null listener the
		// cancel button is hidden even though its label was set.
		this.negativeListener = onClickListener;
		cancelButton.setText(negativeButtonText);
		return this;
	}

	/***
	 * 设置确认按钮，按钮文字为"显示下次"
	 * 
	 * @param onClickListener  点击之后的监听器
	 * @return
	 */
	public CustomDialog setPositiveButton(
			DialogInterface.OnClickListener onClickListener) {
		// The label is always the fixed show-next-time string; setPositiveButtonText is the way to
		// set other text.
		positiveListener = onClickListener;
		submitButton.setText(R.string.show_next_time);
		
		return this;
	}

	/***
	 * 自定义弹窗内容
	 * 
	 * @param view  内容视图
	 * @return
	 */
	public CustomDialog setContentView(View view) {
		// A null view is ignored and the current body is kept.
		if (view != null) {
			// Clears every child of the view's current parent, not only this view, so that the
			// view can be added here; any exception from that is ignored.
			if (view.getParent() != null) {
				try {
					((ViewGroup) view.getParent()).removeAllViews();
				} catch (Exception e) {
				}
			}
			// This also removes contentText, after which setContent no longer changes anything
			// because its parent is null.
			contentLayout.removeAllViews();
			contentLayout.addView(view);
		}
		return this;
	}

	/***
	 * 设置标题
	 * @param title  提示标题
	 * @return
	 */
	public CustomDialog setTitle(CharSequence title) {
		titleView.setText(title);
		titleLayout.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		return this;
	}

	/***
	 * 显示内容文字信息
	 * 
	 * @param content  提示内容
	 * @return
	 */
	public CustomDialog setContent(CharSequence content) {
		// Null, empty or whitespace-only content is skipped and the previous text stays, as is any
		// content sent after setContentView detached contentText.
		if ((contentText.getParent() != null) && (content != null)
				&& (!"".equals(content.toString().trim()))) {
			contentText.setText(content);
		}
		return this;
	}

	/***
	 * 设置确认按钮
	 * 
	 * @param buttonText  　文字
	 * @param onClickListener 点击的按钮
	 * @return
	 */
	public CustomDialog setPositiveButtonText(String buttonText,
			DialogInterface.OnClickListener onClickListener) {
		// The listener is stored even when the text is blank; null or blank text keeps the current
		// label.
		positiveListener = onClickListener;
		if ((buttonText != null) && (!"".equals(buttonText.trim()))) {
			submitButton.setText(buttonText);
		}
		return this;
	}

	/**
	 * 设置标题左对齐
	 * @return
	 */
	public CustomDialog setTitleLeftAligned() {
		titleView.setGravity(Gravity.LEFT);
		return this;
	}

	/***
	 * 设置取消按钮文字
	 * 
	 * @param buttonText   　文字
	 * @param onClickListener  点击的按钮
	 * @return
	 */
	public CustomDialog setNegativeButtonText(String buttonText,
			DialogInterface.OnClickListener onClickListener) {
		negativeListener = onClickListener;
		if ((buttonText != null) && (!"".equals(buttonText.trim()))) {
			cancelButton.setText(buttonText);
		}
		return this;
	}

	/***
	 * 判断当前对话框是否显示，如果是显示的，那么就关闭之
	 * 
	 * @return
	 */
	public final boolean dismissIfShowing() {
		// True only when show() stored a dialog that is still visible; the stored reference is
		// kept after dismissing.
		boolean wasShowing = (dialog != null) && (dialog.isShowing());
		if (wasShowing) {
			dialog.dismiss();
		}
		return wasShowing;
	}

	/***
	 * 显示对话框
	 */
	public final void show() {
		try {
			// The button bar follows the listeners. Positive only shows submit alone, and negative
			// only shows cancel alone. Both show both buttons, and neither hides the bar and its
			// divider. The vertical divider is hidden in the single-button cases and otherwise
			// left unchanged.
			if ((positiveListener != null) && (negativeListener == null)) {
				rootView.findViewById(R.id.dialog_botton_divide_layout_id).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.dialog_bottom_layout_id).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.dialog_botton_divide_vertical_id).setVisibility(
						View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
			} else if ((positiveListener == null) && (negativeListener != null)) {
				rootView.findViewById(R.id.dialog_botton_divide_layout_id).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.dialog_bottom_layout_id).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.dialog_botton_divide_vertical_id).setVisibility(
						View.GONE);
				submitButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				//都为空，不需要显示按钮布局
				if ((positiveListener == null) && (negativeListener == null)) {
					rootView.findViewById(R.id.dialog_botton_divide_layout_id).setVisibility(
							View.GONE);
					rootView.findViewById(R.id.dialog_bottom_layout_id).setVisibility(
							View.GONE);
				} else {
					rootView.findViewById(R.id.dialog_botton_divide_layout_id).setVisibility(
							View.VISIBLE);
					rootView.findViewById(R.id.dialog_bottom_layout_id).setVisibility(
							View.VISIBLE);
					submitButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
				}
			}
			
			// A new Dialog is built on every call, and it replaces the stored reference. The root
			// view leaves the earlier dialog first, as a view can have only one parent.
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			Dialog dialog = new Dialog(this.context, R.style.MyDialogStyle);
			dialog.addContentView(rootView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCancelable(cancelable);
			// Pads the window's decor view by 30 pixels on each side.
			dialog.getWindow().getDecorView().setPadding(30, 30, 30, 30);
			dialog.show();
			// Stored only after show() returns; an exception before this point keeps the previous
			// reference.
			this.dialog = dialog;
			
			//点击确认按钮
			this.submitButton.setOnClickListener(new DialogConfirmListener(this, dialog));
			//取消按钮
			cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));

			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}

			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			
		} catch (Exception e) {
			// Any failure is only logged, so callers get no signal and the dialog field may still
			// point at the earlier instance.
			Log.e("CustomDialog", "显示自定义布局对话框异常，原因是："+e.getMessage(), e);
		}
	}
}
