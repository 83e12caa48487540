/*
 * Shared state for map creatures: position, direction fangxiang (0 up, 1 down, 2 left, 3 right, 4
 * dying) and per-direction frame indices; subclasses supply upDate and render.
 */
package com.Lannotor.DevilBringer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public abstract class Npc {
	int fis;
	int npc1T;
	int fix, fiz, fiy, fiSi;
	int fangxiang;
	Bitmap[] npc;
	int lie;
	int hang;
	int x;
	int y;
	int m;
	int w;
	int h;
	int[] rfangxiang;
	int[] rfangxiang1;
	int[] rfangxiang2;
	int[] rfangxiang3;
	Random r;
	
	int zidanT=4;

	
	public abstract void upDate(MC gv);
	public abstract void render(Canvas buf_g,MC gv);
}
