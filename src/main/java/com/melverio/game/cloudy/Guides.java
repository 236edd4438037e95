/*
 * Holds hint pictures drawn at fixed positions for certain entries. init fills only slots 1, 2, 4
 * and 7 of the static 51-slot array and leaves the rest null. Each Guides instance keeps its hints
 * in a list and draws them in the order they were added.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;

import java.util.LinkedList;

public class Guides {

    /**
     * Slots with no hints stay null, so callers must check for null before drawing.
     */
    public static Guides[] guides = new Guides[51];

    private LinkedList<Hint> _guides = new LinkedList<Hint>();

    private Resources _res;

    public Guides(Resources res){
        _res = res;
    }

    public void addHints(int resID, int x, int y){
        // The bitmap is loaded right away, not when it is first drawn.
        _guides.add(new Hint(_res, resID, x, y));
    }

    public void drawCanvas(Canvas canvas){
        for(int i=0; i<_guides.size(); i++){
            _guides.get(i).drawCanvas(canvas);
        }
    }

    public static void init(Resources res){
        guides[1] = new Guides(res);
        guides[1].addHints(R.drawable.hint_01, 22, 280);
        guides[1].addHints(R.drawable.hint_02, 280, 50);

        guides[2] = new Guides(res);
        guides[2].addHints(R.drawable.hint_05, 190, 160);

        guides[4] = new Guides(res);
        guides[4].addHints(R.drawable.hint_04, 390, 100);

        guides[7] = new Guides(res);
        guides[7].addHints(R.drawable.hint_03, 280, 50);
    }

    /**
     * A non-static inner class, so every Hint is tied to the Guides that created it.
     */
    class Hint{
        private Bitmap _bitmap;
        private int _x, _y;

        public Hint(Resources res, int resID, int x, int y){
            _bitmap = BitmapRes.load(res, resID);
            _x = x;
            _y = y;
        }

        public void drawCanvas(Canvas canvas){
            // Drawn unscaled with its top-left corner at (_x, _y), using no Paint.
            canvas.drawBitmap(_bitmap, _x, _y, null);
        }
    }

}
