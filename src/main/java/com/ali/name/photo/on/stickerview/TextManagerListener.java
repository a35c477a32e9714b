/*
 * Callbacks for text-sticker events such as adding, taps, deletion, size limits and layout
 * changes.
 */
package com.ali.name.photo.on.stickerview;

import android.view.View;
import android.widget.FrameLayout;

public interface TextManagerListener {
	void onAddViewListener(DragTextView dtv);

	void onTapListener(View v);

	void onSingleTapOnTextView();

	void onDoubleTapOnTextView();
	
	/**
	 * TListener calls this on every ACTION_UP.
	 */
	void onTextTopTapListener();
	
	void onTextDeleteTapListener();
	
	boolean onSizeLessExceed(boolean isLessExceed);
	
	void onLayoutParamsTvModified(FrameLayout.LayoutParams params);
}
