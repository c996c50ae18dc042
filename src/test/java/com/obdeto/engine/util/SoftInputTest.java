/*
 * Checks the popup text input. It opens holding the given text, and its button closes the popup
 * and hands the text to the listener. The 5 passed in caps the text, so typing "cdefg" after "ab"
 * leaves "abcde", the first five characters.
 */
package com.obdeto.engine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoftInputTest {

	@Test
	public void popupFieldHandsItsTextToListener() throws Exception {
		MainActivity activity = Launcher.start();
		final StringBuilder answer = new StringBuilder();
		SoftInput.showSoftInput(activity, "name", "ab", false, false, 5, new SoftInput.OnSoftInputListener() {
			@Override
			public void onDissmiss(boolean enterInput, String message) {
				answer.append(enterInput).append(' ').append(message);
			}
		});
		// The popup is the latest one Robolectric recorded; child 0 of its layout is the field and
		// child 1 the button.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		LinearLayout layout = (LinearLayout) popup.getContentView();
		EditText field = (EditText) layout.getChildAt(0);
		assertEquals("ab", field.getText().toString());
		field.append("cdefg");
		// Clicking the button counts as entering input, so the listener gets true followed by the
		// capped text.
		layout.getChildAt(1).performClick();
		assertFalse(popup.isShowing());
		assertEquals("true abcde", answer.toString());
	}
}
