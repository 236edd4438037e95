/*
 * Persists per-level high scores and hint use in two private SharedPreferences stores, "Levels"
 * and "Hints", and mirrors them in maps keyed by level numbers 1 to LevelData.LEVEL_SIZE. init
 * must run with a Context before INSTANCE is used; the constructor then loads everything. Each
 * write commits to storage and then updates the map. A level value of -1 means locked, and 0 or
 * more is its score.
 */
package com.melverio.game.cloudy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SaveData {
	public static SaveData INSTANCE;
	
	/**
	 * Level number to stored score, where -1 marks a locked level.
	 */
	private HashMap<Integer, Float>		_levels;
	/**
	 * Level number to 1 once a hint has been spent on it, else 0.
	 */
	private HashMap<Integer, Integer>	_hints;
	/**
	 * Hints available; stored under "hints" and capped at 2 by gainHint.
	 */
	public int hintCount;
	
	private Context _context;
	
	private SaveData(Context context){
		_levels = new HashMap<Integer, Float>();
		_hints = new HashMap<Integer, Integer>();
		_context = context;
		
		loadData();
	}
	
	public static void init(Context context){
		if(INSTANCE == null){
			INSTANCE = new SaveData(context);
		}
		
	}
	
	private void loadData(){
		SharedPreferences pre = _context.getSharedPreferences("Levels", Context.MODE_PRIVATE);
		
		for(int i = 1; i <= LevelData.LEVEL_SIZE; i++){
			_levels.put(i, pre.getFloat(String.valueOf(i), -1));
		}
		// On a fresh install level 1 has no entry, so it is saved as unlocked with score 0.
		if(_levels.get(1) == -1){
			saveLevel(1, 0);
			_levels.put(1, 0f);
		}
		
		pre = _context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
		for(int i = 1; i <= LevelData.LEVEL_SIZE; i++){
			_hints.put(i, pre.getInt(String.valueOf(i), 0));
		}
		hintCount = pre.getInt("hints", 1);
		
	}
	
	
	public void saveLevel(int level, float highScore){
		SharedPreferences pre = _context.getSharedPreferences("Levels", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pre.edit();
		e.putFloat(String.valueOf(level), highScore);
		e.commit();
		_levels.put(level, highScore);
	}
	
	public void gainHint(){
		SharedPreferences pre = _context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
		long gainTime = pre.getLong("gaintime", 0);
		// At most one hint per 86,400,000 ms since the last recorded gain; with no gaintime
		// stored, the default 0 lets the first call succeed.
		if(System.currentTimeMillis() - gainTime > 24 * 60 * 60 * 1000){
			hintCount = Math.min(hintCount + 1, 2);
			SharedPreferences.Editor e = pre.edit();
			e.putInt("hints", hintCount);
			e.putLong("gaintime", System.currentTimeMillis());
			e.commit();
		}
	}
	
	/**
	 * A level already paid for returns true without spending; otherwise one hint is consumed and
	 * the level is marked so later calls cost nothing.
	 */
	public boolean getHint(int level){
		if(_hints.get(level) > 0){
			return true;
		}
		else if(hintCount > 0){
			hintCount--;
			saveHint(level);
			return true;
		}
		return false;
	}
	
	public boolean canGainHint(){
		SharedPreferences pre = _context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
		long gainTime = pre.getLong("gaintime", 0);
		return (System.currentTimeMillis() - gainTime > 24 * 60 * 60 * 1000);
	}
	
	private void saveHint(int level){
		SharedPreferences pre = _context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pre.edit();
		e.putInt(String.valueOf(level), 1);
		e.putInt("hints", hintCount);
		e.commit();
		_hints.put(level, 1);
	}
	
	public float getStar(int level){
		return _levels.get(level);
	}
	public boolean isUnlock(int level){
		return _levels.get(level) >= 0;
	}
	public void unlock(int level){
		// The score check keeps an existing score from being reset to 0.
		if(level <= LevelData.LEVEL_SIZE && getStar(level) < 0){
			saveLevel(level, 0f);
		}
	}
	
	public float getLevelOfPack(int pack){
		float s = 0;
		// Pack n covers levels 10n-9 to 10n, so pack 2 is levels 11 to 20, and the result is their
		// mean score.
		for (int i = pack * 10 - 9; i <= pack * 10 ; i++) {
			s += getStar(i);
		}
		return s / 10;
	}
	

}
