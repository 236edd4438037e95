/*
 * Shows one page of ten level buttons over a level-select background, with a large page number
 * image drawn at a fixed spot. The page index picks both the level ids and the number bitmap, and
 * only indexes 1 to 5 have a number bitmap.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.LevelData;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;

public class SelectMenu extends ImageMenu{
    private static Bitmap[] _numbers = new Bitmap[6];
    public int index;
    private Resources _res;
    public SelectMenu(Resources res , float x , float y, int index) {
        super(x, y);
        _res = res;
        if(_background == null){
            _background = BitmapRes.load(res , R.drawable.level_select);  
        }
        this.index = index;
        addLevelButton();
        initNumbers();
    }
    
    private void initNumbers(){
        if(_numbers[1] == null){
            _numbers[1] = BitmapRes.load(_res , R.drawable.big_01);
            _numbers[2] = BitmapRes.load(_res , R.drawable.big_02);
            _numbers[3] = BitmapRes.load(_res , R.drawable.big_03);
            _numbers[4] = BitmapRes.load(_res , R.drawable.big_04);
            _numbers[5] = BitmapRes.load(_res , R.drawable.big_05);
        }
    }
    
    private void addLevelButton(){
        
        for(int i=1;i<11;i++){
            // Level id is (index-1)*10 + i, so page 2 covers levels 11 to 20; buttons fill a
            // 5-by-2 grid, e.g. i = 7 sits in column 1, row 1 at (165, 221). Levels with a
            // non-negative saved star value get levels_b.
            _buttons.add(new SelectButton(_res ,SaveData.INSTANCE.getStar((index-1) * 10 + i ) >= 0 ? R.drawable.levels_b : R.drawable.levels_a, 94+((i-1)%5)*71,139+((i-1)/5)*82, LevelData.levels[(index-1) * 10 + i], i+"" ));
        }
    }
    
    private void cleanLevelButton(){
        _buttons.clear();
    }
    
    @Override
    public void drawCanvas(Canvas canvas) {
        super.drawCanvas(canvas);
        canvas.drawBitmap( _numbers[index], 380, 50 , null);
    }
    
    /**
     * Rebuilds the buttons so each tile's image reflects the current save data.
     */
    public void refresh(){
        cleanLevelButton();
        addLevelButton();
    }

}
