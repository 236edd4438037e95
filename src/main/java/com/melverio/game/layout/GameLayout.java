/*
 * Lays out the play screen: a CloudyGameView filling the screen, pause and hint buttons placed on
 * the FAKE_SCREEN grid and scaled, and an ad view at the bottom center.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melverio.game.cloudy.CloudyGameView;
import com.melverio.game.cloudy.R;

public class GameLayout extends LayoutFactory {
	LayoutSize pauseSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 510, 10, 60, 60));
	LayoutSize hintSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 475, 384, 94, 47));

    public GameLayout(Activity activity) {
        super(activity);

    }
    
    @Override
    public void fillup(RelativeLayout parent){
    	CloudyGameView bg = new CloudyGameView(_context);
        bg.setId(R.id.game_view);
        // The game view is added first so the buttons and ad view added after it sit on top of it.
        addChild(parent, bg, LayoutSize.getFullSize());
        
        // Each button shows its b image while pressed and its a image otherwise, through
        // getStateListDrawable.
        addBtn(R.drawable.b_pause_a, R.drawable.b_pause_b, R.id.btn_pause, pauseSize, parent);
        addBtn(R.drawable.b_hints_a, R.drawable.b_hints_b, R.id.btn_hint, hintSize, parent);

        addAdView(parent, RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    
    private void addBtn(int up , int down , int id ,LayoutSize ls , RelativeLayout parent){
    	ImageView button = new ImageView(  _context );
    	StateListDrawable btnBg = getStateListDrawable(up , down);
    	button.setBackgroundDrawable(btnBg);
    	
    	button.setId(id);
    	addChild(parent, button, ls);
    }   
}
