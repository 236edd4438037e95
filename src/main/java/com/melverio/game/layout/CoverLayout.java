/*
 * Builds the title screen: a full-size CustomLinearLayout, a background, a centered panel holding
 * the logo, a decoration image and the play, rate and more buttons, then share and music buttons
 * on the root and an ad view at the bottom. Every LayoutSize is written for FAKE_SCREEN and scaled
 * to the current screen when the field is created, so Screen.CURRENT_SCREEN must be set before a
 * CoverLayout is constructed. Buttons get fixed ids so callers can look them up.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melverio.game.cloudy.CustomLinearLayout;
import com.melverio.game.cloudy.global.CCPrefs;
import com.melverio.game.cloudy.R;

public class CoverLayout extends LayoutFactory {
	/**
	 * -1, -1 centers the 580x435 panel on the screen after scaling; the sizes below pass 580x435
	 * as their parent, so their offsets scale relative to this panel.
	 */
	LayoutSize centerSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, -1, -1, 580, 435));
	LayoutSize titleSize =  new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 100, 45, 396, 109, 580,435));
	LayoutSize decorPlaneSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 460, 100, 46, 78, 580,435));
	
	LayoutSize playSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 310, 200, 216, 95, 580,435));
	LayoutSize rateSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 150, 270, 206, 92, 580,435));
	LayoutSize moreSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 80, 170, 151, 89, 580,435));
	
	/**
	 * A left and top of 0 stay 0 after scaling, pinning the share button to the root's top-left
	 * corner.
	 */
	LayoutSize shareSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 0, 0, 100, 100));

	LayoutSize musicSize = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 510, 10, 60, 60));
    
    public CoverLayout(Activity activity) {
        super(activity);

    }
   
    @Override
    public void fillup(RelativeLayout parent){
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        params.setMargins(0, 0, 0, 0); // Left, Top, RIGHT, BOTTOM
        CustomLinearLayout cll = new CustomLinearLayout(_context);
        cll.setPadding(0, 0, 0, 0);
        cll.setLayoutParams(params);
        parent.addView(cll);
        
        parent.setBackgroundResource(R.drawable.cloudy);
        
		RelativeLayout centerPanel = new RelativeLayout(_context);
		addChild(parent, centerPanel, centerSize);
		addImageView(R.drawable.logo, centerPanel, titleSize);
		addImageView(R.drawable.fly, centerPanel, decorPlaneSize);

		addBtn(R.drawable.start_up, R.drawable.start_down, R.id.btn_play,
				playSize, centerPanel);
		addBtn(R.drawable.rateit_up, R.drawable.rateit_down, R.id.btn_rateit,
				rateSize, centerPanel);
		addBtn(R.drawable.more_up, R.drawable.more_down, R.id.btn_more,
				moreSize, centerPanel);

		addBtn(R.drawable.share_up, R.drawable.share_down, R.id.btn_share,
				shareSize, parent);


			// Normal and pressed states use the same image, so the music button only shows the
			// sound setting read when the layout is built.
			if (CCPrefs.isSoundEnabled(_context)) {
				addBtn(R.drawable.b_music_a, R.drawable.b_music_a,
						R.id.btn_music, musicSize, parent);
			} else {
				addBtn(R.drawable.b_music_c, R.drawable.b_music_c,
						R.id.btn_music, musicSize, parent);
			}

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
