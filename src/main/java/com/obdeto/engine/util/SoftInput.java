/*
 * Shows a focusable popup at the bottom of the screen, holding one text field and a confirm
 * button, and reports the typed text to a listener when the popup closes. The constructor builds
 * the layout and popup at once, and setEditViewStyle and show then act on that same EditText, so
 * styling belongs before show. The enterInput flag is set only by the button click, and the
 * dismiss listener passes it on to tell a confirm apart from a back-key or outside-touch close.
 * showSoftInput chains these steps for one-off use against an activity's decor view.
 */
package com.obdeto.engine.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SoftInput
{

	private Context context;
	private EditText editText;
	/**
	 * Starts false and is only ever set to true, never back to false, so one instance serves a
	 * single input.
	 */
	private boolean enterInput = false;
	private PopupWindow popupWindow;
	private OnSoftInputListener onSoftInputListener;
	/**
	 * Runs for every way the popup closes: button, back key or outside touch. The listener gets
	 * the flag and the current text, and is skipped if there is no listener, no field or no text.
	 */
	private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

		public void onDismiss() {
			if (onSoftInputListener != null && editText != null)
			{
				Editable editable = editText.getText();
				if (editable != null) onSoftInputListener.onDissmiss(enterInput, editable.toString());
			}
		}
	};
	/**
	 * Attached to the layout, the field and the button, so the back key closes the popup from
	 * whichever of them has focus. Other keys return false and keep their default handling.
	 */
	private OnKeyListener onKeyListener = new OnKeyListener() {

		public boolean onKey(View view, int keyCode, KeyEvent event) {
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null)
			{
				popupWindow.dismiss();
				result = true;

			}
			return result;
		}
	};

	/**
	 * 不要在重复输入中使用
	 * 构造器，使用回调来获取事件
	 * 
	 * @param context
	 * @param onSoftInputListener
	 */
	public SoftInput(Context context, OnSoftInputListener onSoftInputListener)
	{
		this.context = context;
		this.onSoftInputListener = onSoftInputListener;
		// Creates editText as a side effect, so setEditViewStyle and show find it non-null after
		// construction.
		initPopuWindow();
	}

	/**
	 * 初始化输入界面
	 */
	private void initPopuWindow()
	{
		// The last argument makes the popup focusable, which the EditText needs in order to
		// receive typing. The popup fills the parent's width and wraps its content's height.
		popupWindow = new PopupWindow(getLayoutView(context), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		// With a background set and outside touch enabled, a tap outside the popup dismisses it,
		// and the dismiss listener then reports enterInput as false.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(onDismissListener);
	}

	private OnClickListener onClickListener = new OnClickListener() {

		public void onClick(View view) {
			// The flag is set before dismiss so that the dismiss listener reads true.
			enterInput = true;
			if (popupWindow != null) popupWindow.dismiss();
		}
	};

	private View getLayoutView(Context context)
	{

		LinearLayout ll = new LinearLayout(context);
		ll.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(params);

		editText = new EditText(context);
		LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the field take all the width left after the wrap-content button.
		wlp.weight = 1;
		editText.setLayoutParams(wlp);

		Button button = new Button(context);
		button.setText("确定");
		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		button.setLayoutParams(blp);

		ll.addView(editText);
		ll.addView(button);

		ll.setOnKeyListener(onKeyListener);
		editText.setOnKeyListener(onKeyListener);
		button.setOnKeyListener(onKeyListener);
		button.setOnClickListener(onClickListener);

		return ll;
	}

	/**
	 * 输入事件回调接口
	 * 
	 */
	public interface OnSoftInputListener
	{
		/**
		 * 键盘消失事件
		 * @param enterInput true点击确定消失，false键盘消失（点击空白处，返回键等）
		 * @param message 用户输入的文字
		 */
		public void onDissmiss(boolean enterInput, String message);
	}

	/**
	 * 直接弹出输入框
	 * 不要在重复输入中使用
	 * 
	 * @param activity
	 * @param hint
	 * @param message
	 * @param enableNumber 是否仅仅允许数字输入
	 * @param enablePassword 是否以密码样式呈现
	 * @param maxLength 限制最大长度
	 * @param listener 输入事件回调
	 */
	public static void showSoftInput(Activity activity, String hint, String message, boolean enableNumber, boolean enablePassword, int maxLength,
			OnSoftInputListener listener)
	{
		// Each call builds a fresh instance, so each input gets its own enterInput flag.
		SoftInput softInput = new SoftInput(activity, listener);
		softInput.setEditViewStyle(enableNumber, enablePassword, maxLength);
		softInput.show(activity.getWindow().getDecorView(), hint, message);
	}

	/**
	 * 设置输入框样式
	 * 
	 * @param enableNumber
	 * @param enablePassword
	 * @param maxLength
	 */
	public void setEditViewStyle(boolean enableNumber, boolean enablePassword, int maxLength)
	{
		if (editText != null)
		{
			// A maxLength of zero or less adds no length filter. A positive value replaces any
			// filters the field already had, e.g. 6 allows at most 6 characters.
			if (maxLength > 0) editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			// The flags only add styling: passing false does not undo a style set by an earlier
			// call.
			if (enableNumber) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			if (enablePassword) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * 显示输入框
	 * 
	 * @param view
	 * @param hint
	 * @param message
	 */
	public void show(View view, String hint, String message)
	{

		if (editText != null)
		{
			if (hint != null) editText.setHint(hint);
			// Hint and text are only set when non-null, so null keeps what the field already
			// shows.
			if (message != null) editText.setText(message);

			Editable et = editText.getText();
			// Moves the cursor to the end of the text, e.g. message "abc" puts it at index 3.
			if (et != null) editText.setSelection(et.toString().length());
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The popup is placed at the bottom of the window that the given view belongs to, with no
		// offset.
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// toggleSoftInput flips the keyboard's visibility, so if the keyboard is already showing,
		// this call hides it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

}
