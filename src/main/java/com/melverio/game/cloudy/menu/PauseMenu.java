/*
 * Builds the pause overlay: a background plus three image buttons that leave the paused state and
 * then go to level selection, restart the level, or simply continue. The button bitmaps are
 * static, so they are decoded once and shared by every instance.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.R;

public class PauseMenu extends ImageMenu{
    private static Bitmap _levelselect;
    private static Bitmap _retry;
    private static Bitmap _play;

    
    public PauseMenu(Resources res , float x , float y) {
        super(x, y);
        if(_background == null){
            _background = BitmapRes.load(res, R.drawable.pause_menu);
        }
        
        if(_levelselect == null){
            _levelselect = BitmapRes.load(res , R.drawable.b_menu);  
        }
        if(_retry == null){
            _retry = BitmapRes.load(res , R.drawable.b_retry);  
        }
        if(_play == null){
            _play = BitmapRes.load(res , R.drawable.b_play);  
        }
        
        addMenuButton();
    }
    

    private void addMenuButton() {
        
        // Offsets are in the menu's own space, because ImageMenu.drawCanvas translates the canvas
        // to the menu's x, y before drawing its buttons.
        _buttons.add(new ImageButton(_levelselect , 39, 230, null, false) {
            
            @Override
            public void onClick() {
                // Each handler hides the menu and resumes before any level change, so the game is
                // unpaused before selectLevel, or restart and then resetGame, run.
                CloudyGame.INSTANCE.hideMenu() ;
                CloudyGame.INSTANCE.resume() ;
                CloudyGame.INSTANCE.selectLevel() ;
            }
        });
        
        _buttons.add(new ImageButton(_retry , 244, 230, null,false) {
            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu() ;
                CloudyGame.INSTANCE.resume() ;
                CloudyGame.INSTANCE.restart() ;
                CloudyGame.INSTANCE.resetGame() ;
            }
        });
        
        _buttons.add(new ImageButton(_play , 439, 230, null, false) {
            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu() ;
                CloudyGame.INSTANCE.resume() ;
            }
        });
        
       
    }




}
