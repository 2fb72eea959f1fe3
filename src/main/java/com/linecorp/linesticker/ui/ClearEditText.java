/*
 * Adds a clear button to a text field: a reset icon shown as the right compound drawable while the
 * field is focused and holds text. The focus and text-change callbacks decide visibility.
 * onTouchEvent turns a press that starts and ends on the icon into a clear, and swaps in the
 * pressed image while the icon is held. Clearing notifies the ViewCallback first and then empties
 * the text, which hides the icon again through onTextChanged.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	/**
	 * touchState records whether the current gesture began on the icon. It is pressedState only
	 * between a down on the icon and the matching up on it or move away from it.
	 */
	private final int pressedState = 1;
	private final int idleState = 2;
	private int touchState = idleState;
	private Drawable clearIcon;
	private Drawable clearIconPressed;
	private ViewCallback clearListener;
	private boolean focused;

	public ClearEditText(Context context) {
		super(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs,
				android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		clearIcon = getCompoundDrawables()[2];
		clearIcon = getResources().getDrawable(R.drawable.ls_btn_reset);
		clearIconPressed = getResources().getDrawable(
				R.drawable.ls_btn_reset_press);
		// setCompoundDrawables uses the drawables' own bounds, so both icons get fixed 23 dp
		// square bounds here before they are ever shown.
		int bounds = AppUtils.dpToPx(getContext(), 23.0F);
		clearIcon.setBounds(0, 0, bounds,
				bounds);
		clearIconPressed.setBounds(0, 0,
				bounds, bounds);
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	// True when the touch lies over the clear icon at the right edge.
	private boolean isTouchInClearIcon(MotionEvent event) {
		// The hit area runs from 5 px left of the icon to the right edge. For example, with width
		// 300, right padding 10 and a 46 px icon, x must lie between 239 and 300.
		boolean touchable = event.getX() > (getWidth() - getPaddingRight()
				- clearIcon.getBounds().width() - 5)
				&& (event.getX() < getWidth());

		boolean touchY = (event.getY() > 0) && (event.getY() < getHeight());
		return touchable && touchY;
	}

	private void clearText() {
		// The listener runs before the text is emptied, so it still sees the old text; setText("")
		// then fires onTextChanged with empty text, which hides the icon.
		clearListener.onViewSelected(this);
		setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0 && focused);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is non-null only while the icon is shown, so touches skip this
		// handling when it is hidden. The event still goes to EditText in every case.
		if (getCompoundDrawables()[2] != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isTouchInClearIcon(event)) {
					touchState = pressedState;
					setClearIconPressed(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isTouchInClearIcon(event)) {
					if (touchState == pressedState) {
						touchState = idleState;
						clearText();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isTouchInClearIcon(event)) {
					// Only a pressed icon is reset to idle when the finger leaves the icon area.
					if (getCompoundDrawables()[2] == clearIconPressed) {
						touchState = idleState;
						setClearIconPressed(false);
					}
				}
				break;
			default:
				break;
			}

		}
		return super.onTouchEvent(event);
	}

	protected void setClearIconPressed(boolean isPressedIcon) {
		Drawable cd = isPressedIcon ? clearIconPressed : clearIcon;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], cd,
				getCompoundDrawables()[3]);
		setCompoundDrawablePadding(AppUtils.dpToPx(getContext(), 11.0F));
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable cd = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], cd,
				getCompoundDrawables()[3]);
		setCompoundDrawablePadding(AppUtils.dpToPx(getContext(), 11.0F));
	}

	public void setOnClearListener(ViewCallback listener) {
		this.clearListener = listener;
	}
}
