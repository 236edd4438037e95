/*
 * A multi-touch handler that maps each event to a code the game understands, 0 for down, 1 for up
 * and 2 for move, then reports the affected pointers with their ids. A secondary pointer event
 * reports only the pointer whose index is encoded in the action, a move reports every pointer, and
 * a final up also calls allMouseUp.
 */
package com.melverio.game.basic;

import android.view.MotionEvent;

import com.melverio.game.cloudy.CloudyGame;

public class TouchController5 extends TouchController {

	public TouchController5(CloudyGame game) {
		super(game);
	}

	public void onTouchEvent(MotionEvent event) {
		// Actions not listed, such as cancel, keep 0 and match nothing in the second switch, so no
		// call is made.
		int value = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			value = 2;
			break;
		case MotionEvent.ACTION_DOWN:
			value = 0;
			break;
		case MotionEvent.ACTION_UP:
			value = 1;
			break;
		case MotionEvent.ACTION_POINTER_1_DOWN:
			value = 0;
			break;
		case MotionEvent.ACTION_POINTER_2_DOWN:
			value = 0;
			break;
		case MotionEvent.ACTION_POINTER_3_DOWN:
			value = 0;
			break;
		case MotionEvent.ACTION_POINTER_1_UP:
			value = 1;
			break;
		case MotionEvent.ACTION_POINTER_2_UP:
			value = 1;
			break;
		case MotionEvent.ACTION_POINTER_3_UP:
			value = 1;
			break;

		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_POINTER_1_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
		case MotionEvent.ACTION_POINTER_3_DOWN:
		case MotionEvent.ACTION_POINTER_1_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
		case MotionEvent.ACTION_POINTER_3_UP:
			// only the pointer whose index is encoded in the action
			for (int i = 0; i < event.getPointerCount(); i++) {
				// For example, POINTER_2_DOWN carries index 1 in its pointer bits, so only i equal
				// to 1 is reported.
				if (i == (event.getAction()
						& MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT) {
					float x = event.getX(i);
					float y = event.getY(i);
					this._game.handlerTouchEvent(value, x, y, event
							.getPointerId(i));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			float x = event.getX(0);
			float y = event.getY(0);
			this._game.handlerTouchEvent(value, x, y, event.getPointerId(0));
			this._game.allMouseUp();
			break;
		case MotionEvent.ACTION_DOWN:
			x = event.getX(0);
			y = event.getY(0);
			this._game.handlerTouchEvent(value, x, y, event.getPointerId(0));
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				x = event.getX(i);
				y = event.getY(i);
				this._game.handlerTouchEvent(value, x, y, event.getPointerId(i));
			}
			break;
		}
	}

}
