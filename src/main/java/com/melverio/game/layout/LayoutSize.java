/*
 * Gives a child view's width, height and position for the current screen. Sizes are written once
 * for a reference Screen and scaled; left and top may also be the CENTER, TAIL or HEAD markers,
 * resolved against the screen size in getLeft and getTop.
 */
package com.melverio.game.layout;

public class LayoutSize {
	public static final int CENTER = -1;
	public static final int TAIL = -2;// to right or bottom
	public static final int HEAD = -3; // to left or top

	private Data _currentData;

	/**
	 * Picks the Data whose screen equals Screen.CURRENT_SCREEN, ignoring orientation, and throws
	 * if none match. A call with a single Data goes to the non-varargs constructor below, since
	 * Java prefers it.
	 */
	public LayoutSize(Data... datas) {
		for (Data data : datas) {
			if (data._screen.equals(Screen.CURRENT_SCREEN)) {
				_currentData = data;
				return;
			}
		}
		throw new RuntimeException("Can't find the matched layout data");
	}

	public LayoutSize(Data standardData) {
		_currentData = new Data(Screen.CURRENT_SCREEN, standardData);
	}

	public static LayoutSize getFullSize() {

		Screen scr = Screen.CURRENT_SCREEN;

		return new LayoutSize(new Data(scr, 0, 0, scr.getWidth(), scr
				.getHeight()));
	}

	public int getLeft() {
		int result;
		int screenWidth = _currentData._screen.getWidth();
		switch (_currentData._left) {
		case HEAD:
			result = 0;
			break;
		case TAIL:
			result = screenWidth - _currentData._width;
			break;
		case CENTER:
			// E.g. a 640-wide view on an 800-wide screen gets left (800-640)/2 = 80; markers
			// resolve against the whole screen, not the parent.
			result = (screenWidth - _currentData._width) / 2;
			break;
		default:
			result = _currentData._left;
			break;
		}
		return result;
	}

	public int getTop() {
		int result;
		int screenHeight = _currentData._screen.getHeight();
		switch (_currentData._top) {
		case HEAD:
			result = 0;
			break;
		case TAIL:
			result = screenHeight - _currentData._height;
			break;
		case CENTER:
			result =  (screenHeight - _currentData._height) / 2;
			break;
		default:
			result = _currentData._top;
			break;
		}
		return result;
	}

	public int getWidth() {
		return _currentData._width;
	}

	public int getHeight() {
		return _currentData._height;
	}

	public static class Data {
		private Screen _screen;
		private int _left;
		private int _top;
		private int _width;
		private int _height;

		private float _parentHeight;
		private float _parentWidth;

		public Data(Screen screen, int left, int top, int width, int height,
				int parentWidth, int parentHeight) {
			_screen = screen;
			_left = left;
			_top = top;
			_width = width;
			_height = height;
			_parentHeight = parentHeight;
			_parentWidth = parentWidth;
		}

		public Data(Screen screen, int left, int top, int width, int height) {
			this(screen, left, top, width, height, -1, -1);// -1 means full
															// screen
		}

		// generate the left and top from other resolution data
		public Data(Screen screen, Data seed) {
			_screen = screen;

			float scaleX = (_screen.getWidth() * 1.0f / seed._screen.getWidth());
			float scaleY = _screen.getHeight() * 1.0f
					/ seed._screen.getHeight();

			// The smaller ratio keeps the aspect ratio and fits both sides. From 580x435 to
			// 800x480: scale = 480/435, about 1.103, so a 216x95 button becomes 238x104 and its
			// 580-wide parent 640 wide.
			float scale = Math.min(scaleX, scaleY);

			_width = (int) (seed._width * scale);
			_height = (int) (seed._height * scale);
			// A -1 full-screen marker stays negative after scaling, which the checks below rely
			// on.
			_parentWidth = (seed._parentWidth * scale);
			_parentHeight = (seed._parentHeight * scale);

			if (seed._left < 0) {
				_left = seed._left;
			} else {
				// seed._left : (seed._parentWidth-width) = _left:
				// (_parentWidth- _width)
				float pw = _parentWidth < 0 ? screen.getWidth() : _parentWidth;
				float w = seed._parentWidth < 0 ? seed._screen.getWidth()
						: seed._parentWidth;
				// Keeps left in the same ratio to the free space beside the view: with the example
				// above, 310 / (580-216) * (640-238) gives 342.
				_left = (int) (seed._left / (w - seed._width) * (pw - _width));
			}

			if (seed._top < 0) {
				_top = seed._top;
			} else {
				// seed._top : (seed._parentHeight-height) = _top:
				// (_parentHeight- _height)
				float ph = _parentHeight < 0 ? screen.getHeight()
						: _parentHeight;
				float h = seed._parentHeight < 0 ? seed._screen.getHeight()
						: seed._parentHeight;
				_top = (int) (seed._top / (h - seed._height) * (ph - _height));
			}

		}
	}

}
