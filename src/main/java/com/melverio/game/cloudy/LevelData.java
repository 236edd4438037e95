/*
 * Holds the fixed layouts of fifty numbered levels: each LevelData carries one level's ordered
 * list of points, its stars, its cloud objects in blocks, an items list and a seconds value.
 * initLevelData builds every level in one pass, numbering them 1 to 50 with a running counter and
 * storing each in the static levels table. Slot 0 of that table is never assigned, so a level
 * number serves directly as the array index. The same Resources object goes into every Star and
 * cloud constructor. Every slot is null until initLevelData has run, so readers of levels depend
 * on that call happening first.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;

import com.melverio.game.cloudy.enemy.LightCloud;
import com.melverio.game.cloudy.enemy.NormalCloud;
import com.melverio.game.cloudy.enemy.RainCloud;
import com.melverio.game.cloudy.enemy.SnowCloud;
import com.melverio.game.util.PointF;
import com.melverio.game.util.PointFactory;

import java.util.ArrayList;

/**
 * A data holder with only public, mutable fields and no accessors. Whoever reads levels[n] gets
 * the shared object itself, so changes made to its lists stay visible to later readers until
 * initLevelData replaces the object.
 */
public class LevelData {
	
	/**
	 * Equals the number of levels initLevelData creates, which is exactly 50. The table below is
	 * sized one larger so that numbering can start at 1.
	 */
	public static final int LEVEL_SIZE = 50;
	
	/**
	 * Length 51, indices 0 to 50. initLevelData fills 1 through 50 and leaves index 0 null, so
	 * code walking the whole array has to skip slot 0.
	 */
	public static LevelData[] levels = new LevelData[LEVEL_SIZE + 1];
	
	/**
	 * Set once by the constructor. In initLevelData it always equals the slot the object is stored
	 * in, because both come from the same counter.
	 */
	public int index;

	/**
	 * Filled in order of increasing x. In every level the first point is (30, 217) and the last is
	 * (550, 217), and the points between are spread evenly across that 520-wide span.
	 */
	public ArrayList<PointF> points = new ArrayList<PointF>();

	/**
	 * Positions are floats, so layouts can use half-pixel values such as 172.5f as well as whole
	 * numbers.
	 */
	public ArrayList<Star> stars = new ArrayList<Star>();

	/**
	 * Typed as IShape, so NormalCloud, RainCloud, LightCloud and SnowCloud must all implement it.
	 * This is what lets one level mix several cloud kinds in a single list.
	 */
	public ArrayList<IShape> blocks = new ArrayList<IShape>();

	public ArrayList<IShape> items = new ArrayList<IShape>();

	/**
	 * Defaults to 30. Levels that never assign it keep that value, so every level built by
	 * initLevelData ends up with 30 either way.
	 */
	public int seconds = 30;

	/**
	 * Only records the number. The four lists already exist and start empty because of the field
	 * initializers, so callers can add to them right away.
	 */
	public LevelData(int index) {
		this.index = index;
	}
	
	
	/**
	 * Builds levels 1 to 50 in sequence and overwrites each slot of levels with a new object, so
	 * calling it again replaces every earlier LevelData. Each block follows the same order: create
	 * the level with the current index, store it, set seconds, add points, stars and clouds, then
	 * advance index. Because numbering comes purely from position, inserting or removing a block
	 * renumbers every later level.
	 */
	public static void initLevelData(Resources res){
		
		LevelData level;
		// Starts at 1, not 0, which keeps slot 0 of levels empty and makes LevelData.index match
		// the level number.
		int index = 1;
		
		level = new LevelData(index);
		// The array holds a reference to the same object, so everything added to level after this
		// line is visible through levels[index]. Storing before filling is therefore harmless.
		levels[index] = level;
		level.seconds = 30;
		// This is the three-point layout: x = 30, 290, 550, that is 520 / 2 = 260 apart. The
		// middle y of 237 sits 20 above the ends at 217.
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		// The only star lies on x = 290, the same x as the middle point.
		level.stars.add(new Star(res, 290, 60));   
		// Advances the counter for the next level. Every block except the last ends this way.
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		// Level 2 keeps level 1's points and swaps the single star for two low ones at y = 350.
		level.stars.add(new Star(res, 200, 350));
		level.stars.add(new Star(res, 390, 350));
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		// This is the four-point layout: 520 / 3 ≈ 173.3, so after rounding x = 30, 203, 376, 550.
		// Both inner points are at y = 237.
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		// The four stars form a rectangle symmetric about x = 290: x = 290 ± 50, y = 90 and 350.
		level.stars.add(new Star(res, 240, 350));
		level.stars.add(new Star(res, 340, 350));
		level.stars.add(new Star(res, 240, 90));
		level.stars.add(new Star(res, 340, 90));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 190, 50));
		level.stars.add(new Star(res, 380, 350));
		
		// First cloud in the sequence. NormalCloud takes resources, a position and then three more
		// numbers: an int, an angle in radians and an int.
		level.blocks.add(new NormalCloud(res, 180, 200, 2, 0, 170));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 190, 50));
		level.stars.add(new Star(res, 380, 350));
		level.stars.add(new Star(res, 190, 350));
		level.stars.add(new Star(res, 380, 50));
		
		// The cast binds tighter than the division, so Math.PI becomes a float before being
		// divided by 4. The two angles, π/4 and 5π/4, differ by exactly π.
		level.blocks.add(new NormalCloud(res, 100, 200, 2, (float)Math.PI/4, 200));
		level.blocks.add(new NormalCloud(res, 400, 300, 2, (float)Math.PI * 5f/4, 200));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		
		// This is the six-point layout with a step of 520 / 5 = 104: x = 30, 134, 238, 342, 446,
		// 550.
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237));
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		// The centre star plus twelve stars on a circle of radius 150 around (290, 230), at 30°
		// steps. For example, 0° gives (440, 230), and 30° gives (290 + 150·cos30°, 230 +
		// 150·sin30°) ≈ (420, 305), written here as (419, 305).
		level.stars.add(new Star(res, 290, 230));
		level.stars.add(new Star(res, 440, 230));
		level.stars.add(new Star(res, 419, 305));
		level.stars.add(new Star(res, 364, 359));
		level.stars.add(new Star(res, 290, 380));
		level.stars.add(new Star(res, 214, 359));
		level.stars.add(new Star(res, 160, 305));
		level.stars.add(new Star(res, 140, 230));
		level.stars.add(new Star(res, 160, 155));
		level.stars.add(new Star(res, 215, 100));
		level.stars.add(new Star(res, 290, 80));
		level.stars.add(new Star(res, 364, 100));
		level.stars.add(new Star(res, 419, 155));
		
		// A single cloud sits on the ring's vertical axis at x = 290.
		level.blocks.add(new NormalCloud(res, 290, 100, 1, (float)Math.PI/2, 300));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		
		// This is the five-point layout with a step of 520 / 4 = 130: x = 30, 160, 290, 420, 550.
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		// The middle point is built with the three-argument getPoint and tagged
		// PointF.CONTROL_NORMAL; all the others use the two-argument form. Levels differ only in
		// whether this tag is present.
		level.points.add(PointFactory.getPoint(290, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(420, 227));  
		level.points.add(PointFactory.getPoint(550, 217));
		
		level.stars.add(new Star(res, 150, 300));
		level.stars.add(new Star(res, 350, 66));
		level.stars.add(new Star(res, 400, 319));
		level.stars.add(new Star(res, 260, 165));
		
		// The x values 100 and 480 are both 190 from 290. The angles π/4 and 3π/4 are likewise
		// symmetric about π/2.
		level.blocks.add(new NormalCloud(res, 100, 100, 1, (float)Math.PI/4, 300));
		level.blocks.add(new NormalCloud(res, 480, 100, 1, (float)Math.PI * 3/4, 300));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(420, 227));  
		level.points.add(PointFactory.getPoint(550, 217));
		
		level.stars.add(new Star(res, 275, 323));
		level.stars.add(new Star(res, 436, 176));
		level.stars.add(new Star(res, 292, 85));
		level.stars.add(new Star(res, 117, 85));
		
		// Four NormalClouds, each with its own trailing int and angle. Two of them use angle 0,
		// passed as an int literal that widens to float.
		level.blocks.add(new NormalCloud(res, 118, 134, 2, 0, 157));
		level.blocks.add(new NormalCloud(res, 391, 50, 2, (float)Math.PI/2, 110));
		level.blocks.add(new NormalCloud(res, 152, 281, 1, (float)Math.PI/2, 89));
		level.blocks.add(new NormalCloud(res, 350, 264, 2, 0, 100));
		
		index++;
		
	    // Neither level 9 nor level 10 assigns seconds, so both keep the default of 30.
	    level = new LevelData(index);
		levels[index] = level;
		
		// This is the seven-point layout: 520 / 6 ≈ 86.7, giving x = 30, 116, 203, 289, 376, 463,
		// 550. The y values rise by 10 per step to 247 at the tagged middle point.
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));
		
		level.stars.add(new Star(res, 91	, 207));
		level.stars.add(new Star(res, 101	, 357));
		level.stars.add(new Star(res, 412	, 183));
		level.stars.add(new Star(res, 287	, 151));
		level.stars.add(new Star(res, 161	, 83 ));
		level.stars.add(new Star(res, 254	, 322));
		level.stars.add(new Star(res, 366	, 123));
		level.stars.add(new Star(res, 316	, 265));
		
		level.blocks.add(new NormalCloud(res, 290, 50, 1, (float)Math.PI/2, 330));
		
		index++;
		
	    // Level 10 adds no clouds, so its blocks list stays empty and the level holds only points
	    // and stars.
	    level = new LevelData(index);
		levels[index] = level;
		
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));
		
		// These coordinates are float literals rather than ints. Star receives whatever float
		// value each literal denotes.
		level.stars.add(new Star(res, 227.59999f, 72	));
		level.stars.add(new Star(res, 351.8f, 114  ));
		level.stars.add(new Star(res, 261.8f, 141  ));
		level.stars.add(new Star(res, 324.8f, 141  ));
		level.stars.add(new Star(res, 375.19998f, 172.5f));
		level.stars.add(new Star(res, 407.6f, 168	));
		level.stars.add(new Star(res, 243.8f, 175.5f));
		level.stars.add(new Star(res, 180.79999f, 198	));
		level.stars.add(new Star(res, 137.6f, 183	));
		level.stars.add(new Star(res, 130.4f, 238.5f));
		level.stars.add(new Star(res, 294.2f, 187.5f));
		level.stars.add(new Star(res, 260, 202.5f));
		level.stars.add(new Star(res, 234.8f, 321	));
		level.stars.add(new Star(res, 393.19998f, 289.5f));
		level.stars.add(new Star(res, 422	, 360	));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 200, 330));
		level.stars.add(new Star(res, 390, 330));
		
		// The five-argument RainCloud form: resources, position and two ints, with no trailing
		// int/angle/int group.
		level.blocks.add(new RainCloud(res, 270, 130, 1000, 4));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 290, 40));
		level.stars.add(new Star(res, 200, 330));
		level.stars.add(new Star(res, 390, 330));
		
		// The same shape as level 11, with the cloud moved down to y = 230 and its first int
		// raised from 1000 to 1750.
		level.blocks.add(new RainCloud(res, 270, 230, 1750, 4));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 185, 165));
		level.stars.add(new Star(res, 340, 165));
		level.stars.add(new Star(res, 340, 320));
		
		level.blocks.add(new RainCloud(res, 185, 85, 1750, 4));
		// Two RainClouds with the same second int, 4, and different first ints.
		level.blocks.add(new RainCloud(res, 415, 230, 4250, 4));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 135, 165));
		level.stars.add(new Star(res, 185, 320));
		level.stars.add(new Star(res, 390, 165));
		level.stars.add(new Star(res, 340, 320));
		
		// The eight-argument RainCloud form ends with the same int, angle, int group as
		// NormalCloud. Here the angles π/4 and 3π/4 are mirrored about π/2, matching the clouds' x
		// values 185 and 415, which are mirrored about 300.
		level.blocks.add(new RainCloud(res, 185, 85, 1750, 4, 1, (float)Math.PI/4, 200));
		level.blocks.add(new RainCloud(res, 415, 85, 4250, 4, 1, (float)Math.PI * 3/4, 200));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(420, 227));  
		level.points.add(PointFactory.getPoint(550, 217));
		
		level.stars.add(new Star(res, 291, 127));
		level.stars.add(new Star(res, 419, 327));
		level.stars.add(new Star(res, 157, 325));
		level.stars.add(new Star(res, 419, 110));
		
		level.blocks.add(new RainCloud(res, 418, 159, 2000, 4));
		// The second cloud uses 3 where earlier RainClouds used 4, so that argument varies between
		// levels.
		level.blocks.add(new RainCloud(res, 159, 159, 2125, 3));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL));
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 427, 338));
		level.stars.add(new Star(res, 290, 370));
		level.stars.add(new Star(res, 141, 338));
		level.stars.add(new Star(res, 428, 95));
		level.stars.add(new Star(res, 290, 67));
		level.stars.add(new Star(res, 145, 95));
		
		
		// The first level to mix cloud kinds in one blocks list. Because the list is typed IShape,
		// the order of adds only decides iteration order.
		level.blocks.add(new RainCloud(res, 143, 211, 1500, 3));
		level.blocks.add(new RainCloud(res, 290, 294, 1750, 4));
		level.blocks.add(new NormalCloud(res, 225, 50, 1, (float)Math.PI/2, 130));
		index++;
		
		// Level 17 has stars only; no clouds are added.
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 232.5f, 48.0f));
		level.stars.add(new Star(res, 172.5f, 90.0f));
		level.stars.add(new Star(res, 190.0f, 133.5f));
		level.stars.add(new Star(res, 167.5f, 160.5f));
		level.stars.add(new Star(res, 187.5f, 193.5f));
		level.stars.add(new Star(res, 142.5f, 250.5f));
		level.stars.add(new Star(res, 137.5f, 298.5f));
		level.stars.add(new Star(res, 90, 357));
		level.stars.add(new Star(res, 160, 330));
		level.stars.add(new Star(res, 192.5f, 333));
		level.stars.add(new Star(res, 225, 321));
		level.stars.add(new Star(res, 252.5f, 325.5f));
		level.stars.add(new Star(res, 277.5f, 321));
		level.stars.add(new Star(res, 312.5f, 325.5f));
		level.stars.add(new Star(res, 440, 301.5f));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));  
		
		level.stars.add(new Star(res, 220, 115));
		level.stars.add(new Star(res, 450, 150));
		level.stars.add(new Star(res, 200, 290));
		
		// A NormalCloud and a RainCloud share the level. The NormalCloud's angle of 0 is an int
		// literal.
		level.blocks.add(new NormalCloud(res, 225, 250, 2, 0, 135));
		level.blocks.add(new RainCloud(res, 275, 50, 2750, 4));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 290, 358));
		level.stars.add(new Star(res, 124, 307));
		level.stars.add(new Star(res, 290, 120));
		level.stars.add(new Star(res, 452, 302));
		
		level.blocks.add(new NormalCloud(res, 240, 257, 1, 0, 132));
		level.blocks.add(new RainCloud(res, 326, 45, 2750, 3));
		
		index++;
		
		// Level 20 has stars only, so its blocks list stays empty.
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(116, 227)); 
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(289, 247)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(463, 227));
		level.points.add(PointFactory.getPoint(550, 217));
		
		level.stars.add(new Star(res, 400, 60));
		level.stars.add(new Star(res, 367, 76.5f));
		level.stars.add(new Star(res, 328, 58.5f));
		level.stars.add(new Star(res, 299.5f, 97.5f));
		level.stars.add(new Star(res, 307, 135));
		level.stars.add(new Star(res, 346, 144));
		level.stars.add(new Star(res, 193, 210));
		level.stars.add(new Star(res, 152.5f, 274.5f));
		level.stars.add(new Star(res, 232, 222));
		level.stars.add(new Star(res, 211, 270));
		level.stars.add(new Star(res, 230.5f, 325.5f));
		level.stars.add(new Star(res, 221.5f, 391.5f));		
		level.stars.add(new Star(res, 371.5f, 193.5f));
		level.stars.add(new Star(res, 392.5f, 207));
		level.stars.add(new Star(res, 446.5f, 196.5f));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 185, 165));
		level.stars.add(new Star(res, 340, 165));
		level.stars.add(new Star(res, 185, 320));
		level.stars.add(new Star(res, 340, 320));
		
		// The RainCloud uses the long form with angle 0. The LightCloud appears for the first
		// time, taking resources, a position, two ints and a boolean.
		level.blocks.add(new RainCloud(res, 185, 85, 1750, 4, 1, 0, 230));
		level.blocks.add(new LightCloud(res, 435, 85, 1750, 4, true));

		index++;

		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(203, 237)); 
		level.points.add(PointFactory.getPoint(376, 237));  
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 270, 80));
		level.stars.add(new Star(res, 270, 200));
		level.stars.add(new Star(res, 270, 315));
		
		// A single LightCloud with its flag set to true.
		level.blocks.add(new LightCloud(res, 355, 80, 1500, 4, true));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 290, 358));
		level.stars.add(new Star(res, 290, 237));
		level.stars.add(new Star(res, 124, 307));
		level.stars.add(new Star(res, 290, 120));
		level.stars.add(new Star(res, 452, 302));

		level.blocks.add(new LightCloud(res, 426, 95, 2750, 3, true));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 230, 120));
		level.stars.add(new Star(res, 350, 120));
		level.stars.add(new Star(res, 290, 120));
		level.stars.add(new Star(res, 124, 100));
		level.stars.add(new Star(res, 290, 358));
		level.stars.add(new Star(res, 452, 272));

		level.blocks.add(new NormalCloud(res, 118, 300, 1, 0, 300));
		level.blocks.add(new LightCloud(res, 470, 83, 1500, 4, true));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 98, 300));
		level.stars.add(new Star(res, 200, 100));
		level.stars.add(new Star(res, 220, 230));
		level.stars.add(new Star(res, 330, 300));
		level.stars.add(new Star(res, 500, 280));

		level.blocks.add(new NormalCloud(res, 318, 100, 1, (float)Math.PI/2, 300));
		level.blocks.add(new LightCloud(res, 470, 83, 2000, 4, true));
		// Two LightClouds with opposite boolean flags in the same level, which shows the flag is
		// set per instance.
		level.blocks.add(new LightCloud(res, 170, 173, 2000, 4, false));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		// The ten stars are mirror images about x = 290: 259/321, 159/421, 240/340 and 209/371
		// each sum to 580, and two stars sit on the axis.
		level.stars.add(new Star(res, 290, 100));
		level.stars.add(new Star(res, 259, 195));
		level.stars.add(new Star(res, 321, 195));
		level.stars.add(new Star(res, 159, 195));
		level.stars.add(new Star(res, 421, 195));
		level.stars.add(new Star(res, 240, 254));
		level.stars.add(new Star(res, 340, 254));
		level.stars.add(new Star(res, 290, 290));
		level.stars.add(new Star(res, 209, 349));
		level.stars.add(new Star(res, 371, 349));
		
		// Same as level 25's pair but at x = 470 and 110, with flags true and false.
		level.blocks.add(new LightCloud(res, 470, 83, 2000, 4, true));
		level.blocks.add(new LightCloud(res, 110, 83, 2000, 4, false));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 147, 314));
		level.stars.add(new Star(res, 420, 66));
		level.stars.add(new Star(res, 416, 319));
		level.stars.add(new Star(res, 260, 115));
		
		level.blocks.add(new LightCloud(res, 129, 83, 1500, 4, false));
		level.blocks.add(new LightCloud(res, 340, 155, 1875, 4, false));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;

		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL));
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 410, 345));
		level.stars.add(new Star(res, 464, 170));
		level.stars.add(new Star(res, 221, 319));
		level.stars.add(new Star(res, 221, 86));
		level.stars.add(new Star(res, 98, 300));

		// Level 28 is the first to combine LightCloud, RainCloud and NormalCloud in one level,
		// four clouds in all.
		level.blocks.add(new LightCloud(res, 134, 160, 2125, 4, false));
		level.blocks.add(new LightCloud(res, 522, 100, 2625, 4, true));
		level.blocks.add(new RainCloud(res, 349, 39, 2250, 3));
		level.blocks.add(new NormalCloud(res, 318, 213, 1, (float)Math.PI/2, 100));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 145, 100));
		level.stars.add(new Star(res, 150, 363));
		level.stars.add(new Star(res, 452, 340));
		level.stars.add(new Star(res, 378, 55));
		level.stars.add(new Star(res, 228, 240));
		
		// The two LightClouds are 104 apart vertically and have opposite flags. The NormalCloud's
		// first int is 1 here and 2 in the next level.
		level.blocks.add(new LightCloud(res, 180, 78, 2000, 4, false));
		level.blocks.add(new LightCloud(res, 230, 182, 1750, 3, true));
		level.blocks.add(new NormalCloud(res, 358, 250, 1, 0, 120));
		
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL));
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));   
		
		level.stars.add(new Star(res, 145, 300));
		level.stars.add(new Star(res, 322, 363));
		level.stars.add(new Star(res, 432, 130));
		level.stars.add(new Star(res, 249, 303));
		level.stars.add(new Star(res, 278, 55));
		level.stars.add(new Star(res, 328, 130));
		
		level.blocks.add(new LightCloud(res, 180, 78, 2000, 4, false));
		level.blocks.add(new LightCloud(res, 180, 182, 1750, 3, true));
		level.blocks.add(new NormalCloud(res, 378, 250, 2, 0, 120));
		
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 356, 85));
		level.stars.add(new Star(res, 276, 364));
		level.stars.add(new Star(res, 251, 85));
		level.stars.add(new Star(res, 455, 316));
		
		// SnowCloud appears for the first time, in the same five-argument shape as the short
		// RainCloud: resources, position and two ints. Each of the three here uses 1 as its second
		// int.
		level.blocks.add(new SnowCloud(res, 103, 71, 4000, 1));
		level.blocks.add(new SnowCloud(res, 206, 234, 4500, 1));
		level.blocks.add(new SnowCloud(res, 454, 155, 5250, 1));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 356, 85));
		level.stars.add(new Star(res, 276, 364));
		level.stars.add(new Star(res, 251, 85));
		level.stars.add(new Star(res, 455, 300));
		level.stars.add(new Star(res, 97, 300));
		
		
		// The eight-argument SnowCloud form, ending in the same int, angle, int group as
		// NormalCloud.
		level.blocks.add(new SnowCloud(res, 206, 234, 4500, 1, 1, 0, 200));
		level.blocks.add(new LightCloud(res, 103, 83, 2750, 3, false));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 372, 312));
		level.stars.add(new Star(res, 90, 293));
		level.stars.add(new Star(res, 221, 312));
		level.stars.add(new Star(res, 499, 290));
		
		// Three SnowClouds at the same height pattern as the points, with the middle one lower on
		// screen at y = 190.
		level.blocks.add(new SnowCloud(res, 154, 162, 4000, 1));
		level.blocks.add(new SnowCloud(res, 293, 190, 3000, 1));
		level.blocks.add(new SnowCloud(res, 431, 162, 5000, 1));
		
		index++;
		
		// Level 34 has no clouds. Its twelve stars form a triangular grid of rows 100 apart with x
		// steps of 100: three at y = 100, four at y = 200 and five at y = 300, each row shifted by
		// 50.
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(160, 227)); 
		level.points.add(PointFactory.getPoint(290, 237)); 
		level.points.add(PointFactory.getPoint(420, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 190, 100));
		level.stars.add(new Star(res, 290, 100));
		level.stars.add(new Star(res, 390, 100));
		level.stars.add(new Star(res, 240, 200));
		level.stars.add(new Star(res, 340, 200));
		level.stars.add(new Star(res, 140, 200));
		level.stars.add(new Star(res, 440, 200));
		level.stars.add(new Star(res, 290, 300));
		level.stars.add(new Star(res, 390, 300));
		level.stars.add(new Star(res, 490, 300));
		level.stars.add(new Star(res, 190, 300));
		level.stars.add(new Star(res, 90, 300));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 331, 258));
		level.stars.add(new Star(res, 248, 259));
		level.stars.add(new Star(res, 513, 304));
		level.stars.add(new Star(res, 79, 304));
		level.stars.add(new Star(res, 287, 77));
		level.stars.add(new Star(res, 432, 150));
		level.stars.add(new Star(res, 142, 150));
		
		level.blocks.add(new SnowCloud(res, 143, 61, 3750, 1, 1, 0, 300));
		// The nine-argument LightCloud form adds the int, angle, int group after the boolean. The
		// cast covers the whole double product Math.PI * 5/6, so the angle is computed in double
		// and narrowed once.
		level.blocks.add(new LightCloud(res, 358, 147, 2250, 4, false, 1, (float)(Math.PI * 5/6), 100));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;

		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 288, 327));
		level.stars.add(new Star(res, 411, 193));
		level.stars.add(new Star(res, 160, 193));
		level.stars.add(new Star(res, 290, 75));
		
		// Five SnowClouds, all with 1 as the second int, and first ints between 3750 and 4750.
		level.blocks.add(new SnowCloud(res, 104, 70, 3750, 1));
		level.blocks.add(new SnowCloud(res, 174, 332, 4000, 1));
		level.blocks.add(new SnowCloud(res, 286, 170, 4250, 1));
		level.blocks.add(new SnowCloud(res, 403, 332, 3750, 1));
		level.blocks.add(new SnowCloud(res, 477, 70, 4750, 1));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));      
		
		// These seven star positions are identical to level 35's, so only the points and clouds
		// tell the two levels apart.
		level.stars.add(new Star(res, 331, 258));
		level.stars.add(new Star(res, 248, 259));
		level.stars.add(new Star(res, 513, 304));
		level.stars.add(new Star(res, 79, 304));
		level.stars.add(new Star(res, 287, 77));
		level.stars.add(new Star(res, 432, 150));
		level.stars.add(new Star(res, 142, 150));
		
		level.blocks.add(new SnowCloud(res, 143, 61, 3750, 1));
		level.blocks.add(new SnowCloud(res, 447, 48, 5750, 1));
		level.blocks.add(new LightCloud(res, 234, 145, 2000, 3, true));
		level.blocks.add(new LightCloud(res, 358, 147, 2250, 4, false));
		
		index++;
		
		// Level 38 sets no seconds and adds no clouds. Its 13 stars are a centre at (290, 230), an
		// outer hexagon of radius 180 and an inner one of radius 90. For example, (200, 74) is 90
		// left and 156 up (≈180·cos60°, 180·sin60°), and (212, 185) is 78 left and 45 up.
		level = new LevelData(index);
		levels[index] = level;
		
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));      
		
		level.stars.add(new Star(res, 290, 230));
		level.stars.add(new Star(res, 110, 230));
		level.stars.add(new Star(res, 470, 230));
		level.stars.add(new Star(res, 200, 74));
		level.stars.add(new Star(res, 200, 386));
		level.stars.add(new Star(res, 380, 74));
		level.stars.add(new Star(res, 380, 386));
		level.stars.add(new Star(res, 290, 140));
		level.stars.add(new Star(res, 290, 320));
		level.stars.add(new Star(res, 212, 185));
		level.stars.add(new Star(res, 212, 275));
		level.stars.add(new Star(res, 368, 185));
		level.stars.add(new Star(res, 368, 275));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;
		
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));      

		// A 3×3 grid with steps of 170 in both directions: x = 120, 290, 460 and y = 40, 210, 380.
		level.stars.add(new Star(res, 290, 210));
		level.stars.add(new Star(res, 460, 210));
		level.stars.add(new Star(res, 120, 210));
		level.stars.add(new Star(res, 290, 380));
		level.stars.add(new Star(res, 460, 380));
		level.stars.add(new Star(res, 120, 380));
		level.stars.add(new Star(res, 290, 40));
		level.stars.add(new Star(res, 460, 40));
		level.stars.add(new Star(res, 120, 40));

		// The four SnowClouds sit roughly between the grid's rows and columns, at x = 200/370 and
		// y = 125/295. Their first ints step up by 250 from 3000 to 3750.
		level.blocks.add(new SnowCloud(res, 200, 125, 3000, 1));
		level.blocks.add(new SnowCloud(res, 370, 125, 3250, 1));
		level.blocks.add(new SnowCloud(res, 200, 295, 3500, 1));
		level.blocks.add(new SnowCloud(res, 370, 295, 3750, 1));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 290, 64));
		level.stars.add(new Star(res, 200, 220));
		level.stars.add(new Star(res, 380, 220));
		level.stars.add(new Star(res, 290, 376));
		level.stars.add(new Star(res, 110, 376));
		level.stars.add(new Star(res, 470, 376));

		// Two LightClouds at the same height with opposite flags and different ints.
		level.blocks.add(new LightCloud(res, 400, 162, 2000, 4, true));
		level.blocks.add(new LightCloud(res, 180, 162, 1750, 3, false));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));    
		level.points.add(PointFactory.getPoint(134, 227)); 
		level.points.add(PointFactory.getPoint(238, 237, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(342, 227)); 
		level.points.add(PointFactory.getPoint(446, 227)); 
		level.points.add(PointFactory.getPoint(550, 217));     
		
		level.stars.add(new Star(res, 290, 327));
		level.stars.add(new Star(res, 411, 193));
		level.stars.add(new Star(res, 411, 327));
		level.stars.add(new Star(res, 160, 193));
		level.stars.add(new Star(res, 290, 75));
		level.stars.add(new Star(res, 160, 75));
		
		// The last LightCloud passes 5 as its second int, a larger value than any other LightCloud
		// in the table.
		level.blocks.add(new LightCloud(res, 104, 70, 3750, 4, false));
		level.blocks.add(new SnowCloud(res, 174, 332, 4000, 1));
		level.blocks.add(new SnowCloud(res, 286, 170, 4250, 1));
		level.blocks.add(new LightCloud(res, 477, 70, 4750, 5, true));
		
		index++;
		
		// Level 42 is the only one among levels 38 to 50 that assigns seconds explicitly. It still
		// sets the default value of 30.
		level = new LevelData(index);
		levels[index] = level;
		level.seconds = 30;
		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));      
		
		level.stars.add(new Star(res, 331, 300));
		level.stars.add(new Star(res, 248, 300));
		level.stars.add(new Star(res, 413, 250));
		level.stars.add(new Star(res, 179, 250));
		level.stars.add(new Star(res, 287, 77));
		level.stars.add(new Star(res, 432, 150));
		level.stars.add(new Star(res, 142, 150));
		
		level.blocks.add(new SnowCloud(res, 143, 61, 3750, 1));
		level.blocks.add(new SnowCloud(res, 447, 48, 5750, 1));
		level.blocks.add(new SnowCloud(res, 234, 145, 4500, 1));
		level.blocks.add(new SnowCloud(res, 358, 147, 5000, 1));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));  
		
		level.stars.add(new Star(res, 91, 	107	));
		level.stars.add(new Star(res, 475, 106	));
		level.stars.add(new Star(res, 402, 83  ));
		level.stars.add(new Star(res, 287, 151	));
		level.stars.add(new Star(res, 161, 83  ));
		level.stars.add(new Star(res, 208, 265	));
		level.stars.add(new Star(res, 366, 346	));
		level.stars.add(new Star(res, 208, 346	));
		level.stars.add(new Star(res, 366, 265	));

		// The long SnowCloud form with the int, angle, int group all set to 0, rather than the
		// short form.
		level.blocks.add(new SnowCloud(res, 286, 62, 4750, 1, 0, 0, 0));
		level.blocks.add(new LightCloud(res, 147, 167, 2000, 3, false));
		level.blocks.add(new LightCloud(res, 427, 167, 2250, 4, true));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));  
		
		level.stars.add(new Star(res, 91	, 107	));
		level.stars.add(new Star(res, 475	, 107  ));
		level.stars.add(new Star(res, 402	, 83  ));
		level.stars.add(new Star(res, 161	, 83   ));
		level.stars.add(new Star(res, 287	, 151  ));
		level.stars.add(new Star(res, 91	, 307  ));
		level.stars.add(new Star(res, 475	, 307  ));
		level.stars.add(new Star(res, 402	, 331  ));
		level.stars.add(new Star(res, 161	, 331  ));
		
		// A RainCloud in the long form with 0, 0, 0 trailing values, alongside two short-form
		// SnowClouds.
		level.blocks.add(new RainCloud(res, 286, 62, 4750, 4, 0, 0, 0));
		level.blocks.add(new SnowCloud(res, 147, 167, 2000, 1));
		level.blocks.add(new SnowCloud(res, 427, 167, 2250, 1));
		
		index++;
		
		// Level 45 has stars only. Like several later levels, it uses the seven-point layout
		// without the CONTROL_NORMAL tag.
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));   
		
		level.stars.add(new Star(res, 248.5f, 54.5f));
		level.stars.add(new Star(res, 205, 	162.5f));
		level.stars.add(new Star(res, 163, 	210.5f));
		level.stars.add(new Star(res, 217, 	228.5f));
		level.stars.add(new Star(res, 191.5f, 330.5f));
		level.stars.add(new Star(res, 148, 	333.5f));
		level.stars.add(new Star(res, 325, 	45.5f));
		level.stars.add(new Star(res, 335.5f, 129.5f));
		level.stars.add(new Star(res, 371.5f, 183.5f));
		level.stars.add(new Star(res, 298, 	243.5f));
		level.stars.add(new Star(res, 353.5f, 371	  ));
		
		index++;
		
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30	, 217));    
		level.points.add(PointFactory.getPoint(116	, 227)); 
		level.points.add(PointFactory.getPoint(203	, 237)); 
		level.points.add(PointFactory.getPoint(289	, 247, PointF.CONTROL_NORMAL)); 
		level.points.add(PointFactory.getPoint(376	, 237));  
		level.points.add(PointFactory.getPoint(463	, 227));
		level.points.add(PointFactory.getPoint(550	, 217));  
		
		// The stars lie on the line y = 220 at x = 160, 250, 340, 430, 90 apart, and on the
		// columns x = 160 and x = 430 at y = 130, 220, 310.
		level.stars.add(new Star(res, 340, 220));
		level.stars.add(new Star(res, 250, 220));
		level.stars.add(new Star(res, 430, 220));
		level.stars.add(new Star(res, 160, 220));
		level.stars.add(new Star(res, 160, 310));
		level.stars.add(new Star(res, 160, 130));
		level.stars.add(new Star(res, 430, 310));
		level.stars.add(new Star(res, 430, 130));
		
		// The only cloud is a long-form SnowCloud with angle 0.
		level.blocks.add(new SnowCloud(res, 190, 80, 2000, 1, 1, 0, 200));
		
		index++;

		// Level 47 has no clouds. Its 23 stars form two rings of radius 90 at 30° steps, centred
		// at (200, 230) and (380, 230). The rings touch at (290, 230), which is listed only once,
		// so the second ring adds just 11 stars.
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));
		level.points.add(PointFactory.getPoint(116, 227));
		level.points.add(PointFactory.getPoint(203, 237));
		level.points.add(PointFactory.getPoint(289, 247));
		level.points.add(PointFactory.getPoint(376, 237));
		level.points.add(PointFactory.getPoint(463, 227));
		level.points.add(PointFactory.getPoint(550, 217));

		// Each ring point is the centre plus 90 times the cosine and sine of a multiple of 30°.
		// For example, 30° gives (200 + 78, 230 + 45) = (278, 275), written here as (277, 275).
		level.stars.add(new Star(res, 290, 230));
		level.stars.add(new Star(res, 277, 275));
		level.stars.add(new Star(res, 244, 307));
		level.stars.add(new Star(res, 200, 320));
		level.stars.add(new Star(res, 154, 307));
		level.stars.add(new Star(res, 122, 275));
		level.stars.add(new Star(res, 110, 230));
		level.stars.add(new Star(res, 122, 185));
		level.stars.add(new Star(res, 155, 152));
		level.stars.add(new Star(res, 199, 140));
		level.stars.add(new Star(res, 244, 152));
		level.stars.add(new Star(res, 277, 185));
		level.stars.add(new Star(res, 470, 230));
		level.stars.add(new Star(res, 457, 275));
		level.stars.add(new Star(res, 424, 307));
		level.stars.add(new Star(res, 380, 320));
		level.stars.add(new Star(res, 334, 307));
		level.stars.add(new Star(res, 302, 275));
		level.stars.add(new Star(res, 302, 185));
		level.stars.add(new Star(res, 335, 152));
		level.stars.add(new Star(res, 380, 140));
		level.stars.add(new Star(res, 424, 152));
		level.stars.add(new Star(res, 457, 185));

		index++;

		// Levels 48 to 50 use the seven-point layout with no tag and hold only stars. Their blocks
		// lists stay empty.
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));
		level.points.add(PointFactory.getPoint(116, 227));
		level.points.add(PointFactory.getPoint(203, 237));
		level.points.add(PointFactory.getPoint(289, 247));
		level.points.add(PointFactory.getPoint(376, 237));
		level.points.add(PointFactory.getPoint(463, 227));
		level.points.add(PointFactory.getPoint(550, 217));

		level.stars.add(new Star(res, 147.5f, 66));
		level.stars.add(new Star(res, 221, 106.5f));
		level.stars.add(new Star(res, 270.5f, 163.5f));
		level.stars.add(new Star(res, 287, 138));
		level.stars.add(new Star(res, 363.5f, 136.5f));
		level.stars.add(new Star(res, 110, 135));
		level.stars.add(new Star(res, 237.5f, 195));
		level.stars.add(new Star(res, 275, 198));
		level.stars.add(new Star(res, 225.5f, 246));
		level.stars.add(new Star(res, 311, 240));
		level.stars.add(new Star(res, 399.5f, 237));
		level.stars.add(new Star(res, 225.5f, 277.5f));
		level.stars.add(new Star(res, 402.5f, 282));
		level.stars.add(new Star(res, 266, 297));
		level.stars.add(new Star(res, 324.5f, 322.5f));
		level.stars.add(new Star(res, 384.5f, 366));

		index++;

		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));
		level.points.add(PointFactory.getPoint(116, 227));
		level.points.add(PointFactory.getPoint(203, 237));
		level.points.add(PointFactory.getPoint(289, 247));
		level.points.add(PointFactory.getPoint(376, 237));
		level.points.add(PointFactory.getPoint(463, 227));
		level.points.add(PointFactory.getPoint(550, 217));

		level.stars.add(new Star(res, 263, 43.5f));
		level.stars.add(new Star(res, 234.5f, 82.5f));
		level.stars.add(new Star(res, 323, 75));
		level.stars.add(new Star(res, 209, 145.5f));
		level.stars.add(new Star(res, 348.5f, 162));
		level.stars.add(new Star(res, 189.5f, 202.5f));
		level.stars.add(new Star(res, 249.5f, 222));
		level.stars.add(new Star(res, 314, 207));
		level.stars.add(new Star(res, 246.5f, 343.5f));
		level.stars.add(new Star(res, 236, 393));
		level.stars.add(new Star(res, 321.5f, 253.5f));
		level.stars.add(new Star(res, 353, 271.5f));
		level.stars.add(new Star(res, 297.5f, 352.5f));
		level.stars.add(new Star(res, 296, 390));
		level.stars.add(new Star(res, 357.5f, 360));

		index++;

		// Level 50 is the last, and unlike the others it is not followed by index++, so index ends
		// at 50. Adding a level means raising LEVEL_SIZE as well; otherwise levels[51] would throw
		// ArrayIndexOutOfBoundsException.
		level = new LevelData(index);
		levels[index] = level;

		level.points.add(PointFactory.getPoint(30, 217));
		level.points.add(PointFactory.getPoint(116, 227));
		level.points.add(PointFactory.getPoint(203, 237));
		level.points.add(PointFactory.getPoint(289, 247));
		level.points.add(PointFactory.getPoint(376, 237));
		level.points.add(PointFactory.getPoint(463, 227));
		level.points.add(PointFactory.getPoint(550, 217));

		// The 41 stars are listed in six groups separated by blank lines: three groups in a lower
		// band around y = 280 to 343 and three in an upper band around y = 143 to 207.
		level.stars.add(new Star(res, 423, 326));
		level.stars.add(new Star(res, 423, 301));
		level.stars.add(new Star(res, 400, 343));
		level.stars.add(new Star(res, 399, 285));
		level.stars.add(new Star(res, 370, 342));
		level.stars.add(new Star(res, 370, 284));
		level.stars.add(new Star(res, 370, 312));
		level.stars.add(new Star(res, 300, 327));
		level.stars.add(new Star(res, 284, 301));
		level.stars.add(new Star(res, 318, 341));
		level.stars.add(new Star(res, 318, 283));
		level.stars.add(new Star(res, 318, 311));

		level.stars.add(new Star(res, 264, 340));
		level.stars.add(new Star(res, 264, 282));
		level.stars.add(new Star(res, 264, 310));

		level.stars.add(new Star(res, 186, 310));
		level.stars.add(new Star(res, 218, 280));
		level.stars.add(new Star(res, 189, 280));
		level.stars.add(new Star(res, 215, 341));
		level.stars.add(new Star(res, 187, 341));
		level.stars.add(new Star(res, 160, 326));
		level.stars.add(new Star(res, 160, 293));

		// The upper band repeats the lower band's grouping, with x values in the same ranges,
		// about 60 to 140 higher on screen.
		level.stars.add(new Star(res, 394, 175));
		level.stars.add(new Star(res, 426, 145));
		level.stars.add(new Star(res, 397, 145));
		level.stars.add(new Star(res, 423, 207));
		level.stars.add(new Star(res, 395, 207));
		level.stars.add(new Star(res, 368, 191));
		level.stars.add(new Star(res, 368, 158));

		level.stars.add(new Star(res, 317, 204));
		level.stars.add(new Star(res, 317, 146));
		level.stars.add(new Star(res, 317, 174));
		level.stars.add(new Star(res, 290, 173));
		level.stars.add(new Star(res, 263, 204));
		level.stars.add(new Star(res, 263, 172));
		level.stars.add(new Star(res, 263, 144));

		level.stars.add(new Star(res, 188, 201));
		level.stars.add(new Star(res, 188, 143));
		level.stars.add(new Star(res, 219, 143));
		level.stars.add(new Star(res, 158, 143));
		level.stars.add(new Star(res, 188, 173));
		

		
	}
	

}
