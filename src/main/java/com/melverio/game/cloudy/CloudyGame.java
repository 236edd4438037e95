/*
 * Runs one level of a route-drawing game. The player drags the middle points of a curved path, and
 * a plane then flies along the fitted curve, collecting stars and avoiding blocks. Touches arrive
 * in screen pixels and are converted to design coordinates, matching the scale and offset that
 * draw applies. Each frame, updateFrameImpl refits the curve when points changed, advances the
 * plane, then tests stars and blocks with an AABB check followed by GJK. One ImageMenu at a time
 * overlays the game through showMenu and hideMenu. Touch handling, frame updates and drawing share
 * state through synchronized methods of this object.
 */
package com.melverio.game.cloudy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.melverio.game.basic.AbstractGame;
import com.melverio.game.basic.BasicDrawThread;
import com.melverio.game.basic.BitmapRes;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.cloudy.global.Constants;
import com.melverio.game.cloudy.graphic.FitLine;
import com.melverio.game.cloudy.graphic.path.PathPoint;
import com.melverio.game.cloudy.menu.BigSelectMenu;
import com.melverio.game.cloudy.menu.CompleteMenu;
import com.melverio.game.cloudy.menu.FailMenu;
import com.melverio.game.cloudy.menu.HintMenu;
import com.melverio.game.cloudy.menu.ImageMenu;
import com.melverio.game.cloudy.menu.PauseMenu;
import com.melverio.game.cloudy.menu.SelectMenu;
import com.melverio.game.layout.Screen;
import com.melverio.game.util.CustomizeFontMgr;
import com.melverio.game.util.DrawUtils;
import com.melverio.game.util.PointF;
import com.melverio.game.util.PointFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.dyn4j.game2d.collision.narrowphase.Gjk;
import org.dyn4j.game2d.geometry.Transform;

/**
 * INSTANCE is set to each newly constructed game. Its bitmaps, unlike its menus and level state,
 * are static and loaded only once.
 */
public class CloudyGame extends AbstractGame {

	/**
	 * Sent as arg1 of the handler message that showMenu posts when a menu opens over the game.
	 */
	public static final int MSG_SHOW_AD = 9527;

	/**
	 * Replaces MSG_SHOW_AD only when the hint menu opens while no other menu is current.
	 */
	public static final int MSG_NO_SHOW_AD = 0;

	/**
	 * Static bitmaps are shared by all instances; initImages loads each only while it is still
	 * null.
	 */
	private static Bitmap _stopButtonSmall;

	private static Bitmap _playButtonSmall;

	private static Bitmap _timer;

	private static Bitmap[] _numbers = new Bitmap[10];

	private static Bitmap _slash;

	private static Bitmap _level;

	public static CloudyGame INSTANCE;

	/**
	 * Design units; getHitPoint takes the nearest middle point closer than this.
	 */
	private static final int HITTEST_RADIUS = 40;

	/**
	 * Radius of the drawn point markers, also used as the margin when a dragged point is clamped
	 * to the screen.
	 */
	private static final int POINT_RADIUS = 12;

	/**
	 * True while at least one pointer holds a point; ACTION_UP recomputes it from _dragPoint.
	 */
	private boolean _drag = false;

	/**
	 * Maps a pointer index to an index in _points; clickPoint lets a point be held by at most one
	 * pointer.
	 */
	private HashMap<Integer, Integer> _dragPoint = new HashMap<Integer, Integer>();

	/**
	 * Last design-space position of each pointer; a move adds the change since this position to
	 * the dragged point.
	 */
	private HashMap<Integer, Float> _oldx = new HashMap<Integer, Float>();

	private HashMap<Integer, Float> _oldy = new HashMap<Integer, Float>();

	/**
	 * Button under the pointer at ACTION_DOWN; its onClick fires only if ACTION_UP lands on that
	 * same button.
	 */
	private ImageButton _hitButton;

	private Paint _pointBorder;

	private Paint _movablePoint;

	private Paint _staticPoint;

	private Paint _infoPaint;
	
	private Paint _infoPaintSmall;

	private Bitmap _background;

	/**
	 * Curve fitted through _points by updatePoints; it stays null until _points has content.
	 */
	private FitLine _fpath;

	private ArrayList<ImageButton> _gameButtons = new ArrayList<ImageButton>();

	/**
	 * Route control points cloned from the level, so dragging never changes the level's own
	 * points; the first and last can't be hit or dragged.
	 */
	private ArrayList<PointF> _points = new ArrayList<PointF>();

	private LevelData _levelData;

	/**
	 * Assigned straight from the level's lists in restart, so dead flags and block state live on
	 * the level's objects.
	 */
	private ArrayList<Star> _stars = new ArrayList<Star>();
	private ArrayList<IShape> _blocks = new ArrayList<IShape>();

	private Plane _plane;
	/**
	 * Reused by calcStars and calcBlocks every frame; _planeTransform is rebuilt from reset before
	 * each use.
	 */
	private Gjk _gjkArithmetic;
	private Transform _planeTransform = new Transform();
	private Transform _blockTransform = new Transform();

	/**
	 * True from the play button's start until resetGame; while set, points can't be dragged and
	 * control points show play or stop icons.
	 */
	public boolean processing = false;
	/**
	 * Set whenever points change; the next updateFrameImpl refits the curve once and clears it.
	 */
	private boolean _dirty = true;
	private ArrayList<Effect> _effects = new ArrayList<Effect>();

	private Random _random = new Random(System.currentTimeMillis());

	private SelectMenu _selectMenu;
	private BigSelectMenu _bigSelectMenu;
	private FailMenu _failedMenu;
	private CompleteMenu _completeMenu;
	private PauseMenu _pauseMenu;
	private HintMenu _hintMenu;

	/**
	 * Only this menu receives draw and touch calls, and only while it is visible.
	 */
	private ImageMenu _currentMenu;

	/**
	 * Lazily sized to the full screen in pixels for the stretched background.
	 */
	private Rect _canvasRect;
	/**
	 * _realScale maps design height to screen height, and _offsetX centres the scaled design
	 * width. For example, an 800x480 screen with a 480x320 design gives scale 1.5 and offset (800
	 * - 720) / 2 = 40.
	 */
	private float _realScale;
	private float _offsetX;

	/**
	 * Order matters: the scale must exist before initMenu sizes the pack menu, and initMenu ends
	 * by showing it through the handler given to super. updatePoints does nothing yet because
	 * _points is still empty.
	 */
	public CloudyGame(Context context, Handler handler) {
		super(context, handler);

		CustomizeFontMgr.init(context, "erasdemi.ttf");

		INSTANCE = this;

		SaveData.init(context.getApplicationContext());
		Guides.init(context.getResources());
		BackClouds.init(context.getResources());
		// init layout parameters start
		_realScale = 1.0f * Screen.CURRENT_SCREEN.getHeight() / Constants.DESIGNED_SCREEN_HEIGHT;
		_offsetX = (Screen.CURRENT_SCREEN.getWidth() - Constants.DESIGNED_SCREEN_WIDTH * _realScale) / 2f;
		// init layout parameters end

		initImages(context);

		_gjkArithmetic = new Gjk();
		initPaint();
		updatePoints();
		initButtons();
		initMenu();

		_plane = new Plane(_res);
	}

	/**
	 * The ten digit bitmaps and the slash are loaded together, gated on the first digit alone.
	 */
	private void initImages(Context context) {
		if (_background == null) {
			_background = BitmapRes.load(context.getResources(),
					R.drawable.cloudy);
		}
		if (_playButtonSmall == null) {
			_playButtonSmall = BitmapRes.load(context.getResources(),
					R.drawable.start_small);
		}
		if (_stopButtonSmall == null) {
			_stopButtonSmall = BitmapRes.load(context.getResources(),
					R.drawable.stop_small);
		}
		if(_timer == null){
			_timer = BitmapRes.load(context.getResources(),
					R.drawable.timer);
		}
		if(_level == null){
			_level = BitmapRes.load(context.getResources(),
					R.drawable.level);
		}
		if(_numbers[0] == null){
			_numbers[0] = BitmapRes.load(context.getResources(),
					R.drawable.n_0);
			_numbers[1] = BitmapRes.load(context.getResources(),
					R.drawable.n_1);
			_numbers[2] = BitmapRes.load(context.getResources(),
					R.drawable.n_2);
			_numbers[3] = BitmapRes.load(context.getResources(),
					R.drawable.n_3);
			_numbers[4] = BitmapRes.load(context.getResources(),
					R.drawable.n_4);
			_numbers[5] = BitmapRes.load(context.getResources(),
					R.drawable.n_5);
			_numbers[6] = BitmapRes.load(context.getResources(),
					R.drawable.n_6);
			_numbers[7] = BitmapRes.load(context.getResources(),
					R.drawable.n_7);
			_numbers[8] = BitmapRes.load(context.getResources(),
					R.drawable.n_8);
			_numbers[9] = BitmapRes.load(context.getResources(),
					R.drawable.n_9);
			
			_slash = BitmapRes.load(context.getResources(), R.drawable.slash);
		}
	}

	/**
	 * Positions are in design units. The pack menu gets the whole screen converted to design
	 * units, with its x set from the visible width. Ends by showing that pack menu.
	 */
	private void initMenu() {
		_selectMenu = new SelectMenu(_res, 28f, 20, 1);
		_bigSelectMenu = new BigSelectMenu(_res, 290f - Screen.CURRENT_SCREEN
				.getWidth()
				/ _realScale / 2f, 40, Screen.CURRENT_SCREEN.getWidth()
				/ _realScale, Screen.CURRENT_SCREEN.getHeight() / _realScale);

		_failedMenu = new FailMenu(_res, 77, 20);
		_completeMenu = new CompleteMenu(_res, 77, 20);
		_pauseMenu = new PauseMenu(_res, 9, 30);
		_hintMenu = new HintMenu(_res, 47, 10);

		selectBigLevel();
	}

	/**
	 * Pauses the base game before building the hint image; the hint menu may receive null when no
	 * hint is available.
	 */
	public void showHint() {
		super.pause();
		_hintMenu.setHint(hintImage());
		_hintMenu.level = _levelData.index;
		showMenu(_hintMenu);
	}

	public void selectBigLevel() {
		_bigSelectMenu.refresh();
		showMenu(_bigSelectMenu);
	}

	/**
	 * index selects which pack's levels the select menu lists.
	 */
	public void selectLevel(int index) {
		_selectMenu.index = index;
		_selectMenu.refresh();
		showMenu(_selectMenu);
	}

	public void selectLevel() {
		_selectMenu.refresh();
		showMenu(_selectMenu);
	}

	/**
	 * The single in-game button toggles a run. If a run is in progress, it sends the plane back to
	 * path position 1 and resets. Otherwise it starts the run.
	 */
	private void initButtons() {
		_gameButtons.add(new PlayButton(_res, 8, 240, null) {

			@Override
			public void onClick() {

				if (processing) {
					returnPlane(1);
					resetGame();
				} else {
					// Records the start of the first movement interval, so movePlane measures
					// elapsed time from this click rather than from an old timestamp.
					_movingTime = getGameTime();
					startMoving();
					processing = true;
				}
			}
		});

	}

	private void initPaint() {
		_pointBorder = new Paint();
		_pointBorder.setColor(0xffffffff);
		_pointBorder.setStyle(Style.FILL_AND_STROKE);
		_pointBorder.setAntiAlias(true);

		_movablePoint = new Paint();
		_movablePoint.setColor(0xFF80F788);
		_movablePoint.setStyle(Style.FILL_AND_STROKE);
		_movablePoint.setAntiAlias(true);

		_staticPoint = new Paint();
		_staticPoint.setColor(0xFFEBF4F5);
		_staticPoint.setStyle(Style.FILL_AND_STROKE);
		_staticPoint.setAntiAlias(true);

		// Right-aligned so the seconds end at x = 100; the smaller left-aligned paint puts the
		// hundredths at x = 110.
		_infoPaint = new Paint();
		CustomizeFontMgr.setFont(_infoPaint);
		_infoPaint.setTextSize(20);
		_infoPaint.setAntiAlias(true);
		_infoPaint.setColor(Color.rgb(236, 1, 1));
		_infoPaint.setTextAlign(Align.RIGHT);
		
		_infoPaintSmall = new Paint();
		CustomizeFontMgr.setFont(_infoPaintSmall);
		_infoPaintSmall.setTextSize(14);
		_infoPaintSmall.setAntiAlias(true);
		_infoPaintSmall.setColor(Color.rgb(236, 1, 1));
		_infoPaintSmall.setTextAlign(Align.LEFT);
	}

	/**
	 * Reuses the existing FitLine and refits it instead of creating a new one.
	 */
	public void updatePoints() {
		if (_points.isEmpty()) {
			return;
		}
		if (_fpath == null) {
			_fpath = new FitLine(_points, 0.3f, FitLine.CUBIC);
		} else {
			_fpath.setOps(_points, 0.3f, FitLine.CUBIC);
		}
	}

	/**
	 * Null entries in LevelData.levels are ignored, leaving the current level loaded.
	 */
	public void loadLevelData(int level) {
		if (LevelData.levels[level] != null) {
			_levelData = LevelData.levels[level];
			restart();
		}
	}

	/**
	 * Hands each old point to release() before clearing. It then clones the level's points, resets
	 * its stars and blocks, restarts the timer and marks the curve for refitting on the next
	 * frame.
	 */
	public synchronized void restart() {

		for (int i = 0; i < _points.size(); i++) {
			_points.get(i).release();
		}

		_points.clear();

		for (int i = 0; i < _levelData.points.size(); i++) {
			_points.add(PointFactory.clonePoint(_levelData.points.get(i)));
		}
		_stars = _levelData.stars;
		_blocks = _levelData.blocks;

		for (int i = 0; i < _stars.size(); i++) {
			_stars.get(i).reset();
		}
		for (int i = 0; i < _blocks.size(); i++) {
			_blocks.get(i).reset();
		}

		_startTime = getGameTime();

		_dirty = true;
	}

	@Override
	public synchronized void draw(Canvas canvas) {
		drawBackGround(canvas);

		canvas.setDrawFilter(BasicDrawThread.BITMAP_FILTER);
		canvas.scale(_realScale, _realScale);

		if (_currentMenu == null || !_currentMenu.visible) {
			drawInfo(canvas);
		}
		canvas.translate(_offsetX / _realScale, 0);

		BackClouds.drawCanvas(canvas);

		if ((_currentMenu == _bigSelectMenu && _bigSelectMenu.visible)
				|| (_currentMenu == _hintMenu && _hintMenu.visible)) {
			// do nothing
		} else {
			drawLines(canvas);
			drawPoints(canvas);
			drawPlane(canvas);
			drawButtons(canvas);
			drawStars(canvas);
			drawBlocks(canvas);
			drawHints(canvas);
		}

		drawEffect(canvas);

		drawMenu(canvas);

	}

	/**
	 * Guides are indexed by level index, the same way as Hints and LevelData.levels.
	 */
	private void drawHints(Canvas canvas) {
		if (_levelData != null && Guides.guides[_levelData.index] != null) {
			Guides.guides[_levelData.index].drawCanvas(canvas);
		}
	}

	private void drawEffect(Canvas canvas) {
		// Walks backwards so that removing a finished effect does not shift the ones still to be
		// visited.
		for (int i = _effects.size() - 1; i >= 0; i--) {
			if (_effects.get(i).finished()) {
				Effect.release(_effects.remove(i));
			} else {
				_effects.get(i).drawCanvas(canvas);
			}
		}
	}

	/**
	 * Elapsed time is shown in hundredths: 12345 ms gives time = 1234, drawn as "12" and "34".
	 * Levels are numbered from 1 in packs of ten: level 23 shows pack 3 and level 3, and level 20
	 * shows pack 2 and level 10.
	 */
	private void drawInfo(Canvas canvas) {
		canvas.drawBitmap(_timer, 16, 380, null);
		if (_currentMenu == null || !_currentMenu.visible) {
			long time = (getGameTime() - _startTime) / 10;
			canvas.drawText(String.valueOf(time / 100), 100, 410, _infoPaint);
			canvas.drawText(String.format(Locale.US, "%02d", time % 100), 110, 410, _infoPaintSmall);
		}
		canvas.drawBitmap(_level, 16, 10, null);
		
		if(_levelData !=null){
			int level = _levelData.index;
			int pack = (level - 1)/10 + 1;
			int levelInPack = (level - 1)%10 +1;
			
			int x = 80;
			int y = 10;
			
			int pow = 10000;
			int number;
			int scaleWidth = 16;
			// Draws the pack number digit by digit from 10000 down, skipping leading zeros. Pack
			// 10 gives 10/10 = 1 and then 10 % 10 = 0; each digit advances x by 16.
			while(pow >= 1){
				if(pack/pow != 0){
					number = (pack/pow)%10;
					canvas.drawBitmap(_numbers[number], x, y, null);
					x += scaleWidth;
				}
				pow = pow/10;
			}
			
			canvas.drawBitmap(_slash, x, y, null);
			x += scaleWidth;
			// Only one digit bitmap exists per value, so level 10 within a pack is drawn as the
			// digits 1 and 0 side by side.
			if(levelInPack != 10){
				canvas.drawBitmap(_numbers[levelInPack], x, y, null);
			}else{
				canvas.drawBitmap(_numbers[1], x, y, null);
				canvas.drawBitmap(_numbers[0], x + scaleWidth, y, null);
			}
		}
			
	}

	private void drawMenu(Canvas canvas) {
		if (_currentMenu != null) {
			_currentMenu.drawCanvas(canvas);
		}
	}

	private void drawBlocks(Canvas canvas) {
		for (int i = 0; i < _blocks.size(); i++) {
			_blocks.get(i).drawCanvas(canvas);
		}
	}

	private void drawStars(Canvas canvas) {
		for (int i = 0; i < _stars.size(); i++) {
			_stars.get(i).drawCanvas(canvas);
		}
	}

	private void drawButtons(Canvas canvas) {
		if (_currentMenu == null || !_currentMenu.visible) {
			for (int i = 0; i < _gameButtons.size(); i++) {
				_gameButtons.get(i).drawCanvas(canvas);
			}
		}
	}

	private void drawPlane(Canvas canvas) {
		_plane.drawCanvas(canvas);
	}

	/**
	 * The endpoints are always drawn as static. Middle points show as movable only before a run
	 * starts.
	 */
	private void drawPoints(Canvas canvas) {
		if (_points.isEmpty()) {
			return;
		}
		drawPoint(canvas, _points.get(0), false);

		for (int i = 1; i < _points.size() - 1; i++) {
			drawPoint(canvas, _points.get(i), !processing);
		}

		drawPoint(canvas, _points.get(_points.size() - 1), false);
	}

	/**
	 * UNCONTROLABLE points are circles. Other control points are squares before a run, and during
	 * a run they become a stop icon for CONTROL_STOP or a play icon otherwise. The white border is
	 * drawn 2 units larger than the coloured fill.
	 */
	private void drawPoint(Canvas canvas, PointF point, boolean movable) {
		if (point.control == PointF.UNCONTROLABLE) {
			canvas.drawCircle(point.x, point.y, POINT_RADIUS, _pointBorder);
			if (movable) {
				canvas.drawCircle(point.x, point.y, POINT_RADIUS - 2,
						_movablePoint);
			} else {
				canvas.drawCircle(point.x, point.y, POINT_RADIUS - 2,
						_staticPoint);
			}
		} else {
			if (!processing) {
				canvas.drawRect(point.x - POINT_RADIUS, point.y - POINT_RADIUS,
						point.x + POINT_RADIUS, point.y + POINT_RADIUS,
						_pointBorder);
				if (movable) {
					canvas.drawRect(point.x - POINT_RADIUS + 2, point.y
							- POINT_RADIUS + 2, point.x + POINT_RADIUS - 2,
							point.y + POINT_RADIUS - 2, _movablePoint);
				} else {
					canvas.drawRect(point.x - POINT_RADIUS + 2, point.y
							- POINT_RADIUS + 2, point.x + POINT_RADIUS - 2,
							point.y + POINT_RADIUS - 2, _staticPoint);
				}
			} else {
				if (point.control == PointF.CONTROL_STOP) {
					canvas.drawBitmap(_stopButtonSmall, point.x - POINT_RADIUS,
							point.y - POINT_RADIUS, null);
				} else {
					canvas.drawBitmap(_playButtonSmall, point.x - POINT_RADIUS,
							point.y - POINT_RADIUS, null);
				}
			}
		}
	}

	private void drawLines(Canvas canvas) {
		if (_fpath != null && _points.size() > 0) {
			DrawUtils.drawDashedFitLine(canvas, _fpath.path());
		}
	}

	/**
	 * Stretches the BACKGROUND_RECT region of the bitmap over the whole screen, before any scale
	 * is applied.
	 */
	private void drawBackGround(Canvas canvas) {
		if(_canvasRect == null){
			_canvasRect = new Rect(0, 0, Screen.CURRENT_SCREEN.getWidth(),
					Screen.CURRENT_SCREEN.getHeight());
		}
		canvas.drawBitmap(_background, Constants.BACKGROUND_RECT, _canvasRect,
				null);
	}

	/**
	 * Returns the first button in list order that passes its hit test, and only while no menu is
	 * visible.
	 */
	private ImageButton getHitButton(float x, float y) {
		ImageButton button;
		if (_currentMenu == null || !_currentMenu.visible) {
			for (int i = 0; i < _gameButtons.size(); i++) {
				button = _gameButtons.get(i);
				if (button.hitTest(x, y)) {
					return button;
				}
			}
		}
		return null;
	}

	/**
	 * Coordinates are converted to design units first, so menus, points and buttons all test in
	 * the space they are drawn in. A visible menu gets the first chance at every event.
	 */
	public synchronized void handlerTouchEvent(int type, float ix, float iy,
			int pointIndex) {
		float x = getRealX(ix);
		float y = getRealY(iy);
		
		switch (type) {
		case MotionEvent.ACTION_DOWN:
			if (!checkMenuTouchDown(x, y)) {
				clickPoint(x, y, pointIndex);
				// Because _drag is shared by all pointers, a button is not recorded while any
				// pointer is dragging.
				if (!_drag) {
					// drag not start. check button hit
					ImageButton button = getHitButton(x, y);
					if (button != null) {
						_hitButton = button;
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (!checkMenuTouchUp(x, y)) {
				ImageButton button = getHitButton(x, y);
				if (button == _hitButton && button != null) {
					button.onClick();
				} else {
					// A release away from the pressed button may instead toggle a start/stop
					// control point.
					checkControlButtonClick(x, y);
				}

				_dragPoint.remove(pointIndex);
				_drag = !_dragPoint.isEmpty();
				_hitButton = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (checkMenuTouchMove(x, y)) {
				break;
			}
			if (_drag && !processing) {
				if (_dragPoint.containsKey(pointIndex)) {
					PointF point = _points.get(_dragPoint.get(pointIndex));
					point.x = point.x + (x - getOldX(pointIndex));
					point.y = point.y + (y - getOldY(pointIndex));
					// Clamps the point to the visible screen converted to design units. This can
					// lie outside the design area: with offset 40 and scale 1.5, getRealX(0) is
					// about -26.7, so the smallest x is about -14.7.
					if (point.x < getRealX(0) + POINT_RADIUS) {
						point.x = getRealX(0) + POINT_RADIUS;
					}
					if (point.x > getRealX(Screen.CURRENT_SCREEN.getWidth()) - POINT_RADIUS) {
						point.x = getRealX(Screen.CURRENT_SCREEN.getWidth()) - POINT_RADIUS;
					}
					if (point.y < getRealY(0) + POINT_RADIUS) {
						point.y = getRealY(0) + POINT_RADIUS;
					}
					if (point.y > getRealY(Screen.CURRENT_SCREEN.getHeight()) - POINT_RADIUS) {
						point.y = getRealY(Screen.CURRENT_SCREEN.getHeight()) - POINT_RADIUS;
					}

					_oldx.put(pointIndex, x);
					_oldy.put(pointIndex, y);

					_dirty = true;
				}
			}
			break;
		}

	}

	/**
	 * Returns 0 when the pointer has no recorded position.
	 */
	private Float getOldY(int pointIndex) {
		return _oldy.containsKey(pointIndex) ? _oldy.get(pointIndex) : 0f;
	}

	private Float getOldX(int pointIndex) {
		return _oldx.containsKey(pointIndex) ? _oldx.get(pointIndex) : 0f;
	}

	/**
	 * The menu receives coordinates relative to its own origin and reports whether it consumed the
	 * touch.
	 */
	private boolean checkMenuTouchDown(float x, float y) {
		return (_currentMenu != null && _currentMenu.visible) ? _currentMenu
				.onTouchDown(x - _currentMenu.x, y - _currentMenu.y) : false;
	}

	private boolean checkMenuTouchUp(float x, float y) {
		return (_currentMenu != null && _currentMenu.visible) ? _currentMenu
				.onTouchUp(x - _currentMenu.x, y - _currentMenu.y) : false;
	}

	private boolean checkMenuTouchMove(float x, float y) {
		return (_currentMenu != null && _currentMenu.visible) ? _currentMenu
				.onTouchMove(x - _currentMenu.x, y - _currentMenu.y) : false;
	}

	/**
	 * Control points toggle between CONTROL_START and CONTROL_STOP. CONTROL_NORMAL points have not
	 * been reached yet and ignore taps. Stopping returns the plane to the path position recorded
	 * when it reached this point.
	 */
	private void checkControlButtonClick(float x, float y) {
		int index = getHitPoint(x, y);
		if (index == -1) {
			return;
		}
		PointF point = _points.get(index);
		if (point.control == PointF.UNCONTROLABLE) {
			return;
		}
		if (point.control == PointF.CONTROL_START) {
			// just start
			_movingTime = getGameTime();
			startMoving();
			point.control = PointF.CONTROL_STOP;
		} else if (point.control == PointF.CONTROL_STOP) {
			// pause
			returnPlane(point.pos);

			stopMoving();
			point.control = PointF.CONTROL_START;
		}
	}

	private void stopMoving() {
		_plane.moving = false;
		GameActivity.stopSound(SoundManager.Type.Plane);
	}

	private void startMoving() {
		_plane.moving = true;
		_plane.stopEffecting();
		GameActivity.playSound(SoundManager.Type.Plane);
	}

	/**
	 * Ignored during a run or while a menu is visible.
	 */
	private void clickPoint(float x, float y, int pointIndex) {
		if (processing) {
			return;
		}
		if (_currentMenu != null && _currentMenu.visible) {
			return;
		}
		int point = getHitPoint(x, y);

		// Rejects a pointer that already holds a point, and a point already held by another
		// pointer.
		if (_dragPoint.containsKey(pointIndex) || _dragPoint.containsValue(point)) {
			return;
		}

		if (point != -1) {
			_drag = true;
			_dragPoint.put(pointIndex, point);
			_oldx.put(pointIndex, x);
			_oldy.put(pointIndex, y);
		}
	}

	/**
	 * Only middle points are tested. The limit is min(40, nearest), so the first hit must be
	 * within 40 and later ones must be closer still: points at distances 30 and 20 yield the one
	 * at 20. Returns -1 on no hit.
	 */
	private int getHitPoint(float x, float y) {
		float nearest = 100f;
		int res = -1;
		// should never hit index 0 and the last index. those can not be move.
		for (int i = 1; i < _points.size() - 1; i++) {
			float distance = FloatMath.sqrt((_points.get(i).x - x) * (_points.get(i).x - x)
					+ (_points.get(i).y - y) * (_points.get(i).y - y));
			if (distance < Math.min(HITTEST_RADIUS, nearest)) {
				res = i;
				nearest = distance;
			}
		}
		return res;
	}

	/**
	 * Inverse of the draw transform, where screen x = design x * scale + offset and screen y =
	 * design y * scale.
	 */
	private float getRealY(float iy) {
		return iy / _realScale;
	}

	private float getRealX(float ix) {
		return (ix - _offsetX) / _realScale;
	}

	@Override
	protected synchronized void updateFrameImpl() {
		if (_points.isEmpty()) {
			return;
		}
		if (_dirty) {
			updatePoints();
			_dirty = false;
		}
		_plane.updateFrame();
		movePlane();
		calcStars();
		calcBlocks();
	}

	/**
	 * Positions the plane polygon by moving it by (-24, -32), rotating it about the origin and
	 * moving it to the plane's position. Each block updates every frame, but collisions are
	 * skipped while the plane is effecting. The cheap AABB test filters blocks before GJK. A hit
	 * sends the plane back to position 1 and resets the run, and break stops testing further
	 * blocks that frame.
	 */
	private void calcBlocks() {
		_planeTransform.reset();
		_planeTransform.translate(-24, -32);
		_planeTransform.rotate(_plane.rotation);
		_planeTransform.translate(_plane.x, _plane.y);

		float left = _plane.x - Plane.AABB_R;
		float right = _plane.x + Plane.AABB_R;
		float top = _plane.y - Plane.AABB_R;
		float bottom = _plane.y + Plane.AABB_R;

		for (int i = 0; i < _blocks.size(); i++) {
			IShape block = _blocks.get(i);
			block.updateFrame();

			if (_plane.effecting) {
				continue;
			}

			if (block.collidAABB(left, top, right, bottom)) {
				if (block.collid(_gjkArithmetic, Plane.POLYGON,
						_planeTransform, _blockTransform)) {
					Cloudy.playSound(SoundManager.Type.Hit);
					returnPlane(1.0f);
					resetGame();
					break;
				}
			}
		}
	}

	/**
	 * Ends a run without touching the dragged points or the level timer. It revives every star and
	 * returns reached control points to CONTROL_NORMAL.
	 */
	public synchronized void resetGame() {
		stopMoving();
		_plane.pos = 1f;
		processing = false;
		_movingTime = 0;

		for (int i = 0; i < _points.size(); i++) {
			if (_points.get(i).control != PointF.UNCONTROLABLE) {
				_points.get(i).control = PointF.CONTROL_NORMAL;
			}
		}

		for (int i = 0; i < _stars.size(); i++) {
			_stars.get(i).dead = false;
		}
	}

	/**
	 * Uses the same transform and AABB filter as calcBlocks. A collected star is marked dead so it
	 * is skipped until resetGame revives it.
	 */
	private void calcStars() {
		_planeTransform.reset();
		_planeTransform.translate(-24, -32);
		_planeTransform.rotate(_plane.rotation);
		_planeTransform.translate(_plane.x, _plane.y);

		float left = _plane.x - Plane.AABB_R;
		float right = _plane.x + Plane.AABB_R;
		float top = _plane.y - Plane.AABB_R;
		float bottom = _plane.y + Plane.AABB_R;

		for (int i = 0; i < _stars.size(); i++) {
			Star star = _stars.get(i);

			if (_plane.effecting || star.dead) {
				continue;
			}

			if (star.collidAABB(left, top, right, bottom)) {
				if (star.collid(_gjkArithmetic, Plane.POLYGON, _planeTransform,
						_blockTransform)) {
					// hit
					starTaken(star);
					star.dead = true;
				}
			}
		}
	}

	private void starTaken(Star star) {
		// add some effect
		Cloudy.playSound(SoundManager.Type.StarTaken);
		// nextInt(2) + 3 spawns 3 or 4 effects. One random argument lies in [0, π) and another in
		// [π/7, 6π/7).
		int count = _random.nextInt(2) + 3;
		for (int i = 0; i < count; i++) {
			_effects.add(Effect.getEffect(Star.image, star.x, star.y,
					_random.nextFloat() * (float) Math.PI,
					0f, _random.nextFloat() * (float) Math.PI * 5.0f / 7.0f
							+ (float) Math.PI / 7.0f, 1.5f, 1000, 0.7f));
		}
	}

	/**
	 * Advances the plane by SPEED * elapsed ms / 25, so 50 ms moves it 2 * SPEED. Resetting
	 * _movingTime each frame makes every frame count only its own interval. The run ends once the
	 * plane is within 10 units of the path's end.
	 */
	private void movePlane() {
		if (_plane.moving) {
			_plane.pos += Plane.SPEED * (getGameTime() - _movingTime) / 25.0f;
			_movingTime = getGameTime();
			if (_plane.pos + 10 >= _fpath.path().pathLength()) {
				// meet the end
				endGame();
			}
		}

		// While the plane is effecting, its position is left to the plane itself rather than taken
		// from the path.
		if (_fpath == null || _plane.effecting) {
			return;
		}
		PathPoint point = _fpath.path().getPathPoint(_plane.pos, 0);
		if (point != null) {
			_plane.x = point.x;
			_plane.y = point.y;
			_plane.rotation = point.rotation;
		}
		PathPoint.release(point);

		checkControlPoint();

	}

	private long _startTime;

	private long _movingTime;

	/**
	 * Any star still alive fails the level. A level with no stars always completes.
	 */
	private void endGame() {
		for (int i = 0; i < _stars.size(); i++) {
			if (!_stars.get(i).dead) {
				levelFailed();
				return;
			}
		}

		levelComplete();
	}

	private void levelComplete() {
		resetGame();
		Cloudy.playSound(SoundManager.Type.LevelComplete);
		// Rating = max(0.5, (6 - elapsed seconds / level seconds) / 2); for example, 20 s on a
		// level with seconds = 10 gives (6 - 2) / 2 = 2.0. The best rating is kept and the next
		// level is unlocked.
		float star = Math.max(0.5f, (6 - (getGameTime() - _startTime) / 1000
				/ _levelData.seconds) / 2f);
		if (SaveData.INSTANCE.getStar(_levelData.index) < star) {
			SaveData.INSTANCE.saveLevel(_levelData.index, star);
		}
		_completeMenu.setTime(getGameTime() - _startTime, star, _levelData.index);
		SaveData.INSTANCE.unlock(_levelData.index + 1);
		_selectMenu.refresh();
		showMenu(_completeMenu);
	}

	private void levelFailed() {
		resetGame();
		Cloudy.playSound(SoundManager.Type.LevelFailed);
		showMenu(_failedMenu);
	}

	/**
	 * A CONTROL_NORMAL middle point within 5 units on both axes stops the plane. The point records
	 * the path position and becomes CONTROL_START, so the player must tap it to continue; it then
	 * no longer stops the plane.
	 */
	private void checkControlPoint() {
		for (int i = 1; i < _points.size() - 1; i++) {
			if (_points.get(i).control != PointF.CONTROL_NORMAL) {
				continue;
			}
			if (Math.abs(_plane.x - _points.get(i).x) <= 5
					&& Math.abs(_plane.y - _points.get(i).y) <= 5) {
				stopMoving();
				_points.get(i).pos = _plane.pos;
				_points.get(i).control = PointF.CONTROL_START;
			}
		}
	}

	/**
	 * The handler is messaged only when opening a menu with none current. The complete menu sends
	 * the game-over message and others send the hide-pause message. Switching between menus only
	 * hides the previous one.
	 */
	public synchronized void showMenu(ImageMenu menu) {
		int adFlag = MSG_SHOW_AD;
		if (_currentMenu != null) {
			_currentMenu.visible = false;
		} else {
			if (menu == _hintMenu) {
				adFlag = MSG_NO_SHOW_AD;
			}
			if (menu == _completeMenu) {
				Message msg = _handler.obtainMessage(R.id.msg_game_over,
						adFlag, 0);
				_handler.sendMessage(msg);
			} else {
				Message msg = _handler.obtainMessage(R.id.msg_hidepause,
						adFlag, 0);
				_handler.sendMessage(msg);
			}
		}

		_currentMenu = menu;
		menu.visible = true;
	}

	/**
	 * The handler's show-pause message and resume() follow only if a menu was actually open.
	 */
	public synchronized void hideMenu() {
		if (_currentMenu != null) {
			_currentMenu.visible = false;
			_currentMenu = null;
			_handler.sendEmptyMessage(R.id.msg_showpause);
			resume();
		}
	}

	public void loadLevelData(LevelData res) {
		_levelData = res;
		restart();
	}

	/**
	 * Loads the level at the next index, which is ignored if that entry is null.
	 */
	public void nextLevel() {
		loadLevelData(_levelData.index + 1);
	}

	@Override
	public synchronized void pause() {
		if (_currentMenu == null || !_currentMenu.visible) {
			super.pause();
			showMenu(_pauseMenu);
		}
	}

	@Override
	public synchronized void resume() {
		super.resume();
	}

	/**
	 * Samples the fitted path at pos and hands the point to the plane's backTo before releasing
	 * it.
	 */
	private void returnPlane(float pos) {
		PathPoint point = _fpath.path().getPathPoint(pos, 0);
		_plane.backTo(point.x, point.y, point.rotation, pos);
		PathPoint.release(point);
	}

	/**
	 * Returns true only while the pack menu is current, and handles every other case itself. With
	 * no menu it pauses; the level menu goes back to the pack menu, and the hint menu closes. Any
	 * other menu resumes the game and lists the current level's pack, so level 23 lists pack 3.
	 */
	public boolean onKeyBack() {
		if (_currentMenu == null || !_currentMenu.visible) {
			pause();
			return false;
		}
		if (_currentMenu == _selectMenu) {
			selectBigLevel();
			return false;
		}
		if (_currentMenu == _hintMenu) {
			hideMenu();
			return false;
		}
		if (_currentMenu == _bigSelectMenu) {
			return true;
		}
		resume();
		selectLevel((_levelData.index - 1) / 10 + 1);
		return false;
	}

	/**
	 * Recorded pointer positions are kept; the next touch down overwrites them.
	 */
	public void allMouseUp() {
		_drag = false;
		_dragPoint.clear();
	}

	/**
	 * Renders the scene without info, hints, effects or menus into a screen-sized bitmap. It
	 * writes it as JPEG to the same file under external storage each time and returns that file's
	 * path.
	 */
	public String snapShot() throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(Screen.CURRENT_SCREEN.getWidth(),
				Screen.CURRENT_SCREEN.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);

		// draw background
		drawBackGround(canvas);

		// draw items
		canvas.setDrawFilter(BasicDrawThread.BITMAP_FILTER);
		canvas.scale(_realScale, _realScale);
		canvas.translate(_offsetX / _realScale, 0);
		drawLines(canvas);
		drawPoints(canvas);
		drawPlane(canvas);
		drawButtons(canvas);
		drawStars(canvas);
		drawBlocks(canvas);

		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		path = path + "/.cloudy";
		new File(path).mkdirs();
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/.cloudy/route.jpg");

		String filePath = file.getAbsolutePath();

		saveBitmap(bitmap, filePath);

		return filePath;
	}

	/**
	 * Returns null when the level has no hint or SaveData reports it locked. Otherwise it moves
	 * middle point i to hint entry i - 1, refits the curve and draws the route in design size
	 * without scale or offset. It then restores the level with restart(), which also restarts the
	 * timer, and with resetGame().
	 */
	public synchronized Bitmap hintImage() {
		if (_levelData == null || Hints.hints[_levelData.index] == null) {
			return null;
		}
		if (!SaveData.INSTANCE.getHint(_levelData.index)) {
			return null;
		}
		for (int i = 1; i < _points.size() - 1; i++) {
			_points.get(i).x = Hints.hints[_levelData.index][i - 1].x;
			_points.get(i).y = Hints.hints[_levelData.index][i - 1].y;
		}
		updatePoints();
		Bitmap bitmap = Bitmap.createBitmap(Constants.DESIGNED_SCREEN_WIDTH, Constants.DESIGNED_SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDrawFilter(BasicDrawThread.BITMAP_FILTER);
		drawLines(canvas);
		drawPoints(canvas);
		drawPlane(canvas);
		drawButtons(canvas);
		drawStars(canvas);
		drawBlocks(canvas);

		restart();
		resetGame();
		updatePoints();
		return bitmap;
	}

	/**
	 * Creates the file if it is absent and writes the bitmap as JPEG at quality 100. Errors from
	 * flush and close are printed, not thrown.
	 */
	public static void saveBitmap(Bitmap bitmap, String pathString)
			throws IOException {
		File f = new File(pathString);

		if (!f.exists()) {
			f.createNewFile();
		}
		FileOutputStream fOut = new FileOutputStream(f);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
