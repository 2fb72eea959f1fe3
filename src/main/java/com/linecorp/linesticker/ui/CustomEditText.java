/*
 * Keeps highlighted mentions inside editable text. insertColorModel inserts a name padded with
 * IntentKeys.NBSP and stages a ColorModel, and onTextChanged compares the new text with lastText
 * to decide whether the edit happened inside a mention or between mentions. An edit inside a
 * mention drops that model, an edit elsewhere shifts the start index of later models, and the
 * staged model is slotted in at the matching list position. highlightColorModels rebuilds the text
 * with one background span per model, and flags stop its own setText, and the one in reset, from
 * being processed as user edits.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.linecorp.linesticker.model.ColorModel;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

public class CustomEditText extends EditText {
	public CustomEditText(Context context) {
		super(context);
		initColorModels();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColorModels();
	}

	private int lastSelectionStart = 0;
	private int cursorPosition = 0;
	private String currentText = IntentKeys.DEFAULT_TEXT;
	private String lastText = IntentKeys.DEFAULT_TEXT;
	private ColorModel pendingModel;
	private List<ColorModel> colorModels;
	private boolean pendingInsert = false;
	private boolean initialized = true;
	private boolean colorChanging = false;
	private boolean clearing = false;
	private int lastLineCount = 0;
	private int lineCount = 0;
	/**
	 * Static, so every CustomEditText shares it. A value of 1 marks that the next processed text
	 * change comes from insertColorModel, and each processed onTextChanged sets it back to 2.
	 */
	private static int mode = 2;
	private boolean selectionFromCode = false;
	private ActionListener cursorChangeListener;

	/**
	 * Adds length, which is negative for deletions, to the start index of every model from index
	 * to the end of the list; an empty list is left alone.
	 */
	private void shiftColorModels(int index, int length) {
		if (colorModels == null || colorModels.size() < 1) {
			return;
		}

		for (int i = index; i < colorModels.size(); i++) {
			ColorModel vo = colorModels.get(i);
			vo.setStartIndex(vo.getStartIndex() + length);
		}

	}

	private boolean isDeleteInColorRange(int changeLength) {
		for (ColorModel colorsVoItem : colorModels) {
			int firstIndex;
			int lastIndex;
			// These highlight bounds are used throughout. A mention inserted at position 0 has no
			// leading NBSP, so its span starts at startIndex and covers length-1 chars. Otherwise
			// the span skips the leading NBSP and covers length-2 chars; for example, length 5 at
			// startIndex 5 highlights 6 to 9.
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {
				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {
				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			// The check moves the cursor back by the deleted length and uses strict bounds, so
			// landing exactly on a highlight's start or end position counts as outside.
			if (cursorPosition - changeLength > firstIndex
					&& cursorPosition - changeLength < (firstIndex + lastIndex)) {
				return true;
			}
		}
		return false;
	}

	private boolean containsSuid(String suid) {
		for (ColorModel colorsVoItem : colorModels) {
			if (suid.equals(colorsVoItem.getSuid())) {
				return true;
			}
		}
		return false;
	}

	private int findDeleteColorIndex(int changeLength) {
		for (int i = 0; i < colorModels.size(); i++) {
			ColorModel colorsVoItem = colorModels.get(i);
			int firstIndex;
			int lastIndex;
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {
				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {
				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			if (cursorPosition - changeLength > firstIndex
					&& cursorPosition - changeLength < (firstIndex + lastIndex)) {
				return i;
			}
		}
		return -1;
	}

	private void initColorModels() {
		colorModels = new ArrayList<ColorModel>();
	}

	private void restorePendingModel(int startIndex) {
		// The staged model is used once: both the flag and the model are cleared after it is
		// inserted at startIndex.
		if ((pendingModel != null) && pendingInsert) {
			pendingInsert = false;
			colorModels.add(startIndex, pendingModel);
			pendingModel = null;
		}
	}

	private boolean isCursorInColorRange() {
		for (ColorModel colorsVoItem : colorModels) {
			int firstIndex;
			int lastIndex;
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {

				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {
				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			// Only highlights of at least 2 chars are tested, and the cursor must lie strictly
			// inside one, so typing right before or after a mention leaves it intact.
			if (lastIndex >= 2) {
				if (cursorPosition > firstIndex
						&& cursorPosition < (firstIndex + lastIndex)) {
					return true;
				}
			}
		}
		return false;
	}

	// Re-applies the background highlight to every stored mention range.
	private void highlightColorModels() {
		SpannableStringBuilder builder = new SpannableStringBuilder(getText()
				.toString());
		for (ColorModel colorsVoItem : colorModels) {
			int firstIndex;
			int lastIndex;
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {

				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {

				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			// Every model gets the same fixed background color. The spans are set on a fresh
			// builder made from the plain string, so earlier spans are discarded.
			BackgroundColorSpan colorSpans = new BackgroundColorSpan(
					-13395508);
			builder.setSpan(colorSpans, firstIndex, (firstIndex + lastIndex),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// colorChanging makes the onTextChanged triggered by this setText return early instead of
		// being treated as an edit.
		colorChanging = true;
		setText(builder);
	}

	private void setCursorPosition(int cursorPosition) {
		setSelection(cursorPosition);
	}

	private int getLastCursorAfterColorListIndex() {
		// With a single model the result is 0 if the cursor is at or past the highlight end, else
		// -1. With several models the result is -1 when the cursor is at or before the first
		// highlight start.
		if (colorModels.size() == 1) {
			ColorModel colorsVoItem = colorModels.get(0);
			int firstIndex;
			int lastIndex;
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {
				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {
				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			if (cursorPosition >= firstIndex + lastIndex) {
				return 0;
			} else {
				return -1;
			}
		}
		int cursorIndex = -1;
		for (int i = 0; i < colorModels.size(); i++) {
			if (i == 0) {
				ColorModel colorsVoItem = colorModels.get(0);
				int indexs;
				if (colorsVoItem.isFirstIndexFrontNoText() == true) {
					indexs = colorsVoItem.getStartIndex();
				} else {
					indexs = colorsVoItem.getStartIndex() + 1;
				}
				if (cursorPosition <= indexs) {
					return -1;
				}
			}
			if (i < colorModels.size() - 1) {
				ColorModel colorsVoItem = colorModels.get(i);
				ColorModel colorsVoItemNext = colorModels.get(i + 1);
				int firstIndex;
				int lastIndex;
				if (colorsVoItem.isFirstIndexFrontNoText() == true) {
					firstIndex = colorsVoItem.getStartIndex();
					lastIndex = colorsVoItem.getLength() - 1;
				} else {
					firstIndex = colorsVoItem.getStartIndex() + 1;
					lastIndex = colorsVoItem.getLength() - 2;
				}
				int firstIndexNext;
				int lastIndexNext = 0;
				firstIndexNext = colorsVoItemNext.getStartIndex() + 1;
				lastIndexNext = colorsVoItemNext.getLength() - 2;
				// The gap between two models runs from the end of model i to the next model's
				// startIndex+1. For a highlight ending at 4 and a next model starting at 9,
				// cursors 4 to 10 return i. If no gap matches, the loop falls through to the last
				// index.
				if (cursorPosition >= (firstIndex + lastIndex)
						&& cursorPosition <= firstIndexNext) {
					cursorIndex = i;
					return cursorIndex;
				}
			} else {
				cursorIndex = i;
			}
		}
		return cursorIndex;
	}

	private int getLastCursorInColorListIndex() {
		int cursorIndex = -1;
		for (int i = 0; i < colorModels.size(); i++) {
			ColorModel colorsVoItem = colorModels.get(i);
			int firstIndex;
			int lastIndex;
			if (colorsVoItem.isFirstIndexFrontNoText() == true) {
				firstIndex = colorsVoItem.getStartIndex();
				lastIndex = colorsVoItem.getLength() - 1;
			} else {
				firstIndex = colorsVoItem.getStartIndex() + 1;
				lastIndex = colorsVoItem.getLength() - 2;
			}
			if (lastIndex >= 2) {
				if (cursorPosition > firstIndex
						&& cursorPosition < (firstIndex + lastIndex)) {
					cursorIndex = i;
					return cursorIndex;
				}
			}
		}
		return cursorIndex;
	}

	public void reset() {
		// clearing makes onTextChanged skip the change made by the setText below, and lastText is
		// reset directly here.
		clearing = true;
		colorModels.clear();
		mode = 2;
		lastSelectionStart = 0;
		cursorPosition = 0;
		currentText = IntentKeys.DEFAULT_TEXT;
		lastText = IntentKeys.DEFAULT_TEXT;
		pendingInsert = false;
		initialized = true;
		colorChanging = false;
		setText(IntentKeys.DEFAULT_TEXT);
	}

	public void insertColorModel(String name, String suid, String nickName) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(suid)) {
			return;
		}
		// A suid that is already present is not inserted twice.
		if (containsSuid(suid)) {
			return;
		}
		mode = 1;
		pendingInsert = true;
		int startPosition = getSelectionStart();
		String modelName;
		boolean flag = false;
		// At position 0 the name gets only a trailing IntentKeys.NBSP and the model is flagged,
		// which changes its highlight bounds. Elsewhere the name is padded on both sides.
		if (startPosition == 0) {
			modelName = name + IntentKeys.NBSP;
			flag = true;
		} else {
			modelName = IntentKeys.NBSP + name + IntentKeys.NBSP;
			flag = false;
		}
		pendingModel = new ColorModel();
		// The staged model takes cursorPosition as its start. The insert below fires
		// onTextChanged, which places the model in colorModels through restorePendingModel.
		pendingModel.setStartIndex(cursorPosition);
		pendingModel.setLength(modelName.length());
		pendingModel.setNickName(nickName);
		pendingModel.setSuid(suid);
		pendingModel.setFirstIndexFrontNoText(flag);

		Editable editable = this.getEditableText();
		// A start at or past the end of the text, or a negative one, appends instead.
		if (startPosition >= 0 && startPosition < editable.length()) {
			editable.insert(startPosition, modelName);
		} else {
			editable.append(modelName);
		}
	}

	public List<ColorModel> getColorModels() {
		// The live list itself is returned, so changes by the caller affect later tracking.
		return colorModels;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// After a code-driven text change, the next selection update is skipped once and the flag
		// is cleared.
		if (selectionFromCode == false) {
			cursorPosition = selStart;
		} else {
			selectionFromCode = false;
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		Log.d("onTextChanged", start + "==" + lengthBefore + "=="
				+ lengthAfter);
		// Field initializers run only after the superclass constructor returns. A text change
		// reported during EditText construction therefore sees initialized as false and returns
		// here before colorModels exists.
		if (!initialized) {
			initialized = true;
			Log.d("mIsNoInit", "mIsNoInit");
			return;
		}

		if (colorChanging) {
			this.colorChanging = false;
			Log.d("mIsChangeColorToCallBack", true + "");
			return;
		}
		if (clearing) {
			this.clearing = false;
			Log.d("mIsClearInputTextToCallBack", true + "");
			return;
		}

		lastSelectionStart = getSelectionStart();
		currentText = text.toString();
		Log.d("mCurrentCursorPosition==mCurrentStr", lastSelectionStart + "=="
				+ currentText);

		// Each processed change is measured against lastText, which is stored at the end, so
		// changeLength is the net number of chars added or removed.
		if (currentText.equals(lastText) == false) {
			selectionFromCode = true;

			lineCount = getLineCount();
			if (lineCount != lastLineCount) {
				this.requestLayout();
				if (cursorChangeListener != null) {
					cursorChangeListener.onAction();
				}
			}

			int currentLength = currentText.length();
			int lastLength = lastText.length();
			int changeLength;
			if (currentLength > lastLength) {
				Log.d("currentLength > lastLength", true + "==添加文字");
				changeLength = currentLength - lastLength;
				if (isCursorInColorRange()) {
					Log.d("isInColorsRange()", true + "==光标在@人范围内");
					int index = getLastCursorInColorListIndex();
					Log.d("lastCursorInColorsIndex()", index
							+ "==上一次的光标在colorModels的索引位置");
					// Typing inside a mention shifts the later models, removes the broken mention,
					// places any staged model at its index and re-highlights.
					shiftColorModels(index, changeLength);
					colorModels.remove(index);
					restorePendingModel(index);
					highlightColorModels();
					setCursorPosition(cursorPosition + changeLength);
				} else {
					Log.d("isInColorsRange()", false + "==光标没在@人范围内");
					int index = getLastCursorAfterColorListIndex();
					Log.d("lastCursorInColorsIndex()", index
							+ "==上一次的光标在colorModels的索引位置");
					// Only models after index are shifted, and index -1 shifts all of them. The
					// staged model goes in at index+1, so the list stays in text order.
					if (index < colorModels.size() - 1) {
						shiftColorModels(index + 1, changeLength);
					}
					restorePendingModel(index + 1);
					// Plain typing outside mentions skips re-highlighting; only an insert from
					// insertColorModel re-applies the spans and moves the cursor.
					if (mode == 1) {
						highlightColorModels();
						setCursorPosition(cursorPosition + changeLength);
					}
				}
			} else {
				changeLength = lastLength - currentLength;
				if (isDeleteInColorRange(changeLength)) {
					Log.d("isDeleteWordInColorsRange()", changeLength
							+ "true==光标在@人范围内");
					int index = findDeleteColorIndex(changeLength);
					Log.d("getLastCursorDeleteInColorListIndex()", index
							+ "== 判断上一次光标的位置是在@人的范围内(删除changeLength长度的文字后会影响到@人的文字)");
					// A deletion inside a mention removes that model, so the models from index on
					// are the ones after it, and those are shifted back.
					colorModels.remove(index);
					restorePendingModel(index);
					shiftColorModels(index, -changeLength);
					highlightColorModels();
					setCursorPosition(cursorPosition - changeLength);
				} else {
					Log.d("isDeleteWordInColorsRange()", changeLength
							+ "true==光标没在@人范围内");
					int index = getLastCursorAfterColorListIndex();
					Log.d("getLastCursorAfterColorListIndex()", index
							+ "== lastCursorDeleteInColorsIndex");
					restorePendingModel(index + 1);
					if (index < colorModels.size() - 1) {
						shiftColorModels(index + 1, -changeLength);
					}
					if (mode == 1) {
						highlightColorModels();
						setCursorPosition(cursorPosition - changeLength);
					}
				}
			}
		}

		mode = 2;
		// A value that is still true means onSelectionChanged did not consume the flag, so the
		// cursor is taken from the selection read earlier.
		if (selectionFromCode) {
			cursorPosition = lastSelectionStart;
		}
		lastText = currentText;
	}

	public void setOnCursorChangeListener(ActionListener listener) {
		this.cursorChangeListener = listener;
	}
}
