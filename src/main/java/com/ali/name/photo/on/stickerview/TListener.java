/*
 * Reports each completed touch on a view to a TextManagerListener.
 */
package com.ali.name.photo.on.stickerview;

import android.view.MotionEvent;
import android.view.View;

public class TListener implements View.OnTouchListener {

	TextManagerListener tListener;

	public TListener(TextManagerListener tListener) {
		this.tListener = tListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		// Masking strips the pointer-index bits, so the switch sees only the action type.
		final int actionCode = action & MotionEvent.ACTION_MASK;
		switch (actionCode) {
		case MotionEvent.ACTION_UP:
			tListener.onTextTopTapListener();
			break;
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}

}
