/*
 * Base for on-screen buttons that draw a bitmap with its top-left corner at a fixed position,
 * optionally mirrored left to right. It reports whether a touch point falls inside a hit rectangle
 * given relative to that position; subclasses supply the action in onClick.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.melverio.game.basic.BitmapRes;

public abstract class ImageButton {
	public boolean visible = true;
	
	/**
	 * One matrix is shared by all instances; drawCanvas rebuilds it with setScale before each use,
	 * so no earlier button's transform carries over.
	 */
	private static Matrix _reverseMatrix = new Matrix();
	
	protected Bitmap _image;
	protected RectF _rect;
	protected float _x, _y;
	private boolean _reverse;

	public ImageButton(Bitmap image, float x, float y, RectF rect, boolean reverse) {
		_image = image;
		_x = x;
		_y = y;
		_rect = rect;
		_reverse = reverse;
		// With no rect given, the hit area is the whole bitmap, from (0,0) to its width and
		// height.
		if (_rect == null) {
			_rect = new RectF(0, 0, _image.getWidth(), _image.getHeight());
		}
	}

	public ImageButton(Resources res, int imageID, float x, float y, RectF rect, boolean reverse) {
		this(BitmapRes.load(res, imageID), x, y, rect, reverse);
	}

	public boolean hitTest(float x, float y) {
		// The touch point is shifted by the button's position, so _rect is in the button's own
		// coordinates; a hidden button never reports a hit.
		return visible && _rect.contains(x - _x, y - _y);
	}

	public void drawCanvas(Canvas canvas) {
		if(visible){
			if(_reverse){
				// Scale -1 flips the bitmap about x = 0 so it spans -width to 0. Translating by _x
				// + width moves it back to _x through _x + width; for example, a 40-wide image at
				// _x 100 covers 100 to 140.
				_reverseMatrix.setScale(-1, 1);
				_reverseMatrix.postTranslate(_x +_image.getWidth(), _y);
				canvas.drawBitmap(_image, _reverseMatrix, null);
			}else{
				canvas.drawBitmap(_image, _x, _y, null);
			}
		}
	}
	
	public abstract void onClick();
}
