/*
 * Draws white two-pixel dashed lines, straight between two points or along a Path, by walking the
 * length in alternating dash and gap steps. The static block doubles the public lengths, so dashes
 * are 16 and gaps 8 unless reassigned.
 */
package com.melverio.game.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.FloatMath;

import com.melverio.game.cloudy.graphic.path.Path;
import com.melverio.game.cloudy.graphic.path.PathPoint;

public class DrawUtils {

	public static int DASH_LENGTH = 8;

	public static int GAP_LENGTH = 4;

	public static PointF interpolate(PointF p1, PointF p2, float fraction) {

		// The point is taken from PointFactory's pool and is not released here.
		PointF res = PointFactory.getPoint();
		res.x = p1.x + (p2.x - p1.x) * fraction;
		res.y = p1.y + (p2.y - p1.y) * fraction;

		return res;
	}

	public static float distance(PointF p1, PointF p2) {
		return FloatMath.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y)
				* (p2.y - p1.y));
	}

	public static void drawDashedLine(Canvas canvas, PointF startPoint,
			PointF endPoint, float shift) {

		// shift is a fraction of one dash-plus-gap period; negatives wrap, so -0.25 becomes 0.75
		// and, with a period of 24, currLen starts at 18.
		shift = shift % 1;
		int currLen = 0;
		if (shift < 0) {
			shift = shift + 1;
		}

		currLen = (int) (shift * (GAP_LENGTH + DASH_LENGTH));

		float totLen = distance(startPoint, endPoint);

		float dir = (float) Math.atan2(endPoint.y - startPoint.y, endPoint.x
				- startPoint.x);

		float cos = (float) Math.cos(dir);
		float sin = (float) Math.sin(dir);

		float lastX = startPoint.x;
		float lastY = startPoint.y;

		float cX;
		float cY;

		boolean dashMode = false;

		// The dash that began before the start is cut off; at currLen 18 its visible end lies 10
		// along the line.
		if (currLen > GAP_LENGTH) {
			cX = startPoint.x + (currLen - GAP_LENGTH) * cos;
			cY = startPoint.y + (currLen - GAP_LENGTH) * sin;

			canvas.drawLine(startPoint.x, startPoint.y, cX, cY, _painter);
		}

		while (currLen < totLen) {

			cX = startPoint.x + (currLen * cos);
			cY = startPoint.y + (currLen * sin);

			// Non-dash passes mark a dash start and step by DASH_LENGTH; dash passes draw up to
			// the current point and then step over the gap.
			if (dashMode) {
				canvas.drawLine(lastX, lastY, cX, cY, _painter);
				currLen += GAP_LENGTH;
			} else {
				currLen += DASH_LENGTH;
			}

			lastX = cX;
			lastY = cY;

			dashMode = !dashMode;
		}

		// A dash cut short by the line's end is finished at endPoint.
		if (dashMode) {
			canvas.drawLine(lastX, lastY, endPoint.x, endPoint.y, _painter);
		}
	}

	public static void drawDashedPath(Canvas graphics, Path path) {

		int currLen = 0;

		float totLen = path.pathLength();
		// The path length is capped at 10000, which bounds the number of point lookups.
		if (totLen > 10000) {
			totLen = 10000;
		}

		boolean dashMode = false;

		float lastX = 0;
		float lastY = 0;

		while (currLen < totLen) {
			PathPoint currPoint = path.getPathPoint(currLen, 0);

			if (currPoint == null) {
				PathPoint.release(currPoint);
				break;

			} else {
				if (dashMode) {
					graphics.drawLine(lastX, lastY, currPoint.x, currPoint.y,
							_painter);
					currLen += GAP_LENGTH;
				} else {
					currLen += DASH_LENGTH;
				}

				lastX = currPoint.x;
				lastY = currPoint.y;

				dashMode = !dashMode;

				PathPoint.release(currPoint);
			}
		}

	}

	public static void drawDashedFitLine(Canvas graphics, Path path) {
		drawDashedPath(graphics, path);
	}

	private static Paint _painter = new Paint();

	static {
		_painter.setColor(Color.WHITE);
		_painter.setStrokeWidth(2);
		_painter.setAntiAlias(true);

		DASH_LENGTH *= 2;
		GAP_LENGTH *= 2;
	}

}
