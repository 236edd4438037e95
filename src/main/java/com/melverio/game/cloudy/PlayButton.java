/*
 * Start/stop button that chooses its bitmap on every draw from CloudyGame's processing flag and
 * uses a fixed hit area larger than the image.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.melverio.game.basic.BitmapRes;

public abstract class PlayButton extends ImageButton {
	private static final int PLAY_IMAGE = R.drawable.start;
	private static final int STOP_IMAGE = R.drawable.stop;

	protected Bitmap _startImage;
	protected Bitmap _stopImage;

	public PlayButton(Resources res, float x, float y, RectF rect) {
		super(res, PLAY_IMAGE, x, y, rect, false);
		// Replaces whatever rect the caller passed or the superclass defaulted to with a 67-by-67
		// area that starts 10 units above and to the left of the button's position.
		_rect = new RectF(-10, -10, 57, 57);
		_startImage = _image;
		_stopImage = BitmapRes.load(res, STOP_IMAGE);
	}

	public void drawCanvas(Canvas canvas) {
		// Shows the stop image while processing is true and the start image otherwise.
		_image = CloudyGame.INSTANCE.processing ? _stopImage : _startImage;
		super.drawCanvas(canvas);
	}
}
