/*
 * Draws a level tile: the ImageButton image, the level's label tinted by whether the save data
 * marks it unlocked, and three star slots filled from the saved score in half-star steps. Clicking
 * loads the level and hides the menu only when that level is unlocked.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.LevelData;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;
import com.melverio.game.util.CustomizeFontMgr;

public class SelectButton extends ImageButton{
    /**
     * One Paint shared by every button and configured once when the class loads; drawCanvas sets
     * its color before each text draw.
     */
    private static Paint _paint = new Paint();
    
    static{
        CustomizeFontMgr.setFont(_paint);
        _paint.setTextSize(28);
        _paint.setTextAlign(Paint.Align.CENTER);
        _paint.setAntiAlias(true);
    }
    
    private LevelData _level;
    
    private static Bitmap _starFull;
    private static Bitmap _starHalf;
    private static Bitmap _starEmpty;
    
    private String _text ;
    private final static int LOCK_COLOR = 0xFF69B8CD;
    private final static int UNLOCK_COLOR = 0xFFFFFFFF;
  
    public SelectButton(Resources res , int image , float x , float y , LevelData level , String text){
        super(res, image, x, y , null, false);
        _level = level;
        _text = text;
        // Star bitmaps are static and decoded only by the first SelectButton constructed.
        if(_starFull ==  null){
            _starFull = BitmapRes.load(res , R.drawable.star_full_small);
        }
        if(_starHalf == null){
            _starHalf = BitmapRes.load(res , R.drawable.star_half_small);
        }
        if(_starEmpty == null){
            _starEmpty = BitmapRes.load(res , R.drawable.star_empty_small);
        }
    }

    @Override
    public void onClick() {
        if(SaveData.INSTANCE.isUnlock(_level.index)){            
            CloudyGame.INSTANCE.loadLevelData(_level); 
            CloudyGame.INSTANCE.hideMenu();
        }
    }
    
    @Override
    public void drawCanvas(Canvas canvas) {
        super.drawCanvas(canvas);
        int star ;
        if(SaveData.INSTANCE.isUnlock(_level.index)){
            _paint.setColor(UNLOCK_COLOR);
        }else{
            _paint.setColor(LOCK_COLOR);
        }
        _paint.setAntiAlias(true);
        canvas.drawText(_text, _x+29, _y+36+1, _paint);
        // star count in half-star steps
        star = (int)(SaveData.INSTANCE.getStar(_level.index) / 0.5f);
        // Worked example: a saved score of 2.5 gives star = 5, so the loop draws full stars at i =
        // 0 and 2 (x offsets 0 and 21) and a half star at i = 4 (offset 42), over the three empty
        // slots drawn first. A negative score gives a negative count and no stars.
        if(star >= 0){
            for(int i=0;i<3;i++){
                canvas.drawBitmap(_starEmpty, _x - 2 +i*21 , _y - 23, null);
            }
            for(int i=0;i<star;i+=2){
                if(star - i >= 2){
                    canvas.drawBitmap(_starFull, _x - 2 +i*21/2 , _y - 23, null);
                }else{
                    canvas.drawBitmap(_starHalf, _x - 2 +i*21/2 , _y - 23, null);
                }
            }
        }
    }
}
