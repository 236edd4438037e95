/*
 * Draws a bitmap that scrolls endlessly across the screen by tiling it along one axis from a
 * wrapped offset. move and setPosition change the scroll amount, updateTranslates folds it into
 * the range zero to the bitmap size, and draw paints as many tiles as it takes to pass the screen
 * edge.
 */
package com.melverio.game.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class CycledBitmap {

	private Bitmap _bitmap;
	private int _width;
	private int _height;

	private MoveDirection _moveDirection;

	private int _offset;
	private int _moveLength;

	private Rect _src = new Rect();
	private Rect _dest = new Rect();

	private int _screenWidth;
	private int _screenHeight;

	public CycledBitmap(Bitmap bitmap, int screenWidth, int screenHeight,
			MoveDirection moveDirection) {
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();
		_moveDirection = moveDirection;

		_screenHeight = screenHeight;
		_screenWidth = screenWidth;
		_bitmap = bitmap;

		// Only the cross-axis edges are fixed here, with the whole bitmap height or width
		// stretched to the screen height or width; draw rewrites the scrolling edges on each call.
		switch (_moveDirection) {
		case Left:
		case Right:
			_dest.top = _src.top = 0;
			_src.bottom = bitmap.getHeight();
			_dest.bottom = screenHeight;
			break;
		case Top:
		case Bottom:
			_dest.left = _src.left = 0;
			_src.right = bitmap.getWidth();
			_dest.right = screenWidth;
			break;
		}
	}

	public void draw(Canvas canvas) {
		// Example: width 100, screen 250, offset 30: the tile parts 30..100, 0..100 and 0..100
		// land at 0..70, 70..170 and 170..270, and the third passes 250 and ends the loop.
		int bmpOffset = _offset;
		int screenOffset = 0;

		boolean needExit = false;
		while (true) {
			switch (_moveDirection) {
			case Left:
			case Right:
				_src.left = bmpOffset;
				_src.right = _width;
				_dest.left = screenOffset;
				_dest.right = _dest.left + _src.width();
				screenOffset = _dest.right;
				if (screenOffset > _screenWidth)
					needExit = true;
				break;
			case Top:
			case Bottom:
				_src.top = bmpOffset;
				_src.bottom = _height;
				_dest.top = screenOffset;
				_dest.bottom = _dest.top + _src.height();
				screenOffset = _dest.bottom;
				if (screenOffset > _screenHeight)
					needExit = true;
				break;
			}

			canvas.drawBitmap(_bitmap, _src, _dest, null);

			if (needExit) {
				break;
			}
			bmpOffset = 0;
		}
	}

	public void move(int length) {
		switch (_moveDirection) {
		case Left:
		case Bottom:
			_moveLength -= length;
			break;
		case Top:
		case Right:
			_moveLength += length;
			break;
		}
		updateTranslates();
	}

	public void setPosition(int position) {
		switch (_moveDirection) {
		case Left:
		case Bottom:
			_moveLength = -position;
			break;
		case Top:
		case Right:
			_moveLength = position;
			break;
		}
		updateTranslates();
	}

	private void updateTranslates() {
		switch (_moveDirection) {
		case Left:
		case Right:
			// Java's remainder keeps the sign, so a length of -30 with width 100 gives -30, which
			// becomes 70.
			int offset = _moveLength % _width;
			if (offset < 0)
				offset += _width;
			_offset = offset;
			// Storing the wrapped value keeps _moveLength from growing without bound.
			_moveLength = offset;
			break;
		case Top:
		case Bottom:
			offset = _moveLength % _height;
			if (offset < 0)
				offset += _height;
			_offset = offset;
			_moveLength = offset;
			break;
		}
	}

	public enum MoveDirection {
		Left, Right, Top, Bottom
	}

}
