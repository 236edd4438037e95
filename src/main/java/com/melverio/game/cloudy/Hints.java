/*
 * Builds, once when the class is initialised, a fixed table of float-coordinate points grouped by
 * index. Entry n of hints is an array of PointF that callers read directly, and nothing in the
 * class computes or changes the points after the static block. Slots 1 through 50 are filled, each
 * with one to five points, while slot 0 stays null. Any lookup must therefore use an index from 1
 * to 50 or handle the null, and an index of 51 or more throws ArrayIndexOutOfBoundsException.
 * Across all entries x runs from 61 to 523 and y from 17 to 423.
 */
package com.melverio.game.cloudy;

import android.graphics.PointF;

public class Hints {
	
	/**
	 * Sized 51 so that the indices line up with the numbers 1 to 50 used below. The outer array is
	 * public and not final, and PointF objects are mutable, so a caller that assigns a slot or
	 * changes a point's x or y alters what every later reader sees.
	 */
	public static PointF[][] hints = new PointF[51][];
	static{
		// Each inner array is created with exactly as many elements as the points assigned after
		// it. No element inside a filled entry is left null, so a loop up to length reads only
		// real points.
		hints[1] = new PointF[1];
		// Every coordinate is a whole number passed to PointF's float constructor, so the stored
		// values are exact with no rounding.
		hints[1][0] = new PointF(295, 100);

		hints[2] = new PointF[1];
		hints[2][0] = new PointF(295, 412);

		hints[3] = new PointF[2];
		hints[3][0] = new PointF(339, 114);
		hints[3][1] = new PointF(241, 380);

		hints[4] = new PointF[2];
		hints[4][0] = new PointF(197, 75);
		hints[4][1] = new PointF(387, 374);

		hints[5] = new PointF[2];
		hints[5][0] = new PointF(347, 48);
		hints[5][1] = new PointF(191, 413);

		hints[5] = new PointF[2];
		hints[5][0] = new PointF(347, 48);
		hints[5][1] = new PointF(191, 413);

		// Entry 6 holds four points while entries 7 and 8 hold three, so the point count does not
		// rise steadily with the index; take the count from the array length, never from the
		// index.
		hints[6] = new PointF[4];
		hints[6][0] = new PointF(118, 267);
		hints[6][1] = new PointF(319, 84);
		hints[6][2] = new PointF(410, 338);
		hints[6][3] = new PointF(188, 294);

		hints[7] = new PointF[3];
		hints[7][0] = new PointF(163, 327);
		hints[7][1] = new PointF(373, 87);
		hints[7][2] = new PointF(404, 348);

		hints[8] = new PointF[3];
		hints[8][0] = new PointF(248, 48);
		hints[8][1] = new PointF(273, 368);
		hints[8][2] = new PointF(344, 207);

		// First entry with five points, the largest count in the table; no entry holds more, so a
		// buffer of five covers any entry.
		hints[9] = new PointF[5];
		hints[9][0] = new PointF(114, 227);
		hints[9][1] = new PointF(185, 102);
		hints[9][2] = new PointF(388, 179);
		hints[9][3] = new PointF(101, 339);
		hints[9][4] = new PointF(297, 170);
		
		hints[10] = new PointF[5];
		hints[10][0] = new PointF(319, 220);
		hints[10][1] = new PointF(398, 366);
		hints[10][2] = new PointF(158, 223);
		hints[10][3] = new PointF(456, 101);
		hints[10][4] = new PointF(186, 100);
		
		// Entry 11 falls back to a single point, the same count as entries 1 and 2.
		hints[11] = new PointF[1];
		hints[11][0] = new PointF(296, 392);
		
		hints[12] = new PointF[2];
		hints[12][0] = new PointF(400, 409);
		hints[12][1] = new PointF(327, 30);
		
		hints[13] = new PointF[2];
		hints[13][0] = new PointF(328, 188);
		hints[13][1] = new PointF(337, 346);
		
		hints[14] = new PointF[2];
		hints[14][0] = new PointF(387, 185);
		hints[14][1] = new PointF(147, 368);
		
		hints[15] = new PointF[3];
		hints[15][0] = new PointF(420, 423);
		hints[15][1] = new PointF(313, 114);
		hints[15][2] = new PointF(496, 148);
		
		// Points within an entry are not sorted by x or y; here x goes 170, 467, 171, 422. Their
		// only order is the element order 0 to n-1, which is the order a loop over the array
		// returns.
		hints[16] = new PointF[4];
		hints[16][0] = new PointF(170, 375);
		hints[16][1] = new PointF(467, 352);
		hints[16][2] = new PointF(171, 116);
		hints[16][3] = new PointF(422, 118);
		
		hints[17] = new PointF[4];
		hints[17][0] = new PointF(119, 396);
		hints[17][1] = new PointF(242, 17);
		hints[17][2] = new PointF(126, 328);
		hints[17][3] = new PointF(482, 300);
		
		// Entry 18 drops to two points right after two four-point entries, another case where the
		// count falls as the index rises.
		hints[18] = new PointF[2];
		hints[18][0] = new PointF(210, 306);
		hints[18][1] = new PointF(253, 130);
		
		hints[19] = new PointF[3];
		hints[19][0] = new PointF(156, 338);
		hints[19][1] = new PointF(493, 351);
		hints[19][2] = new PointF(311, 129);
		
		hints[20] = new PointF[5];
		hints[20][0] = new PointF(158, 293);
		hints[20][1] = new PointF(371, 83);
		hints[20][2] = new PointF(261, 395);
		hints[20][3] = new PointF(289, 153);
		hints[20][4] = new PointF(390, 225);
		
		hints[21] = new PointF[2];
		hints[21][0] = new PointF(370, 380);
		hints[21][1] = new PointF(214, 189);
		
		hints[22] = new PointF[2];
		hints[22][0] = new PointF(242, 85);
		hints[22][1] = new PointF(285, 364);
		
		hints[23] = new PointF[3];
		hints[23][0] = new PointF(125, 319);
		hints[23][1] = new PointF(477, 334);
		hints[23][2] = new PointF(236, 177);
		
		hints[24] = new PointF[3];
		hints[24][0] = new PointF(174, 108);
		hints[24][1] = new PointF(448, 358);
		hints[24][2] = new PointF(146, 161);
		
		hints[25] = new PointF[3];
		hints[25][0] = new PointF(189, 118);
		hints[25][1] = new PointF(518, 229);
		hints[25][2] = new PointF(109, 271);
		
		hints[26] = new PointF[4];
		hints[26][0] = new PointF(428, 244);
		hints[26][1] = new PointF(195, 346);
		hints[26][2] = new PointF(419, 331);
		hints[26][3] = new PointF(188, 160);
		
		hints[27] = new PointF[3];
		hints[27][0] = new PointF(179, 340);
		hints[27][1] = new PointF(359, 54);
		hints[27][2] = new PointF(434, 374);
		
		hints[28] = new PointF[4];
		hints[28][0] = new PointF(114, 333);
		hints[28][1] = new PointF(502, 318);
		hints[28][2] = new PointF(246, 106);
		hints[28][3] = new PointF(488, 210);
		
		hints[29] = new PointF[4];
		hints[29][0] = new PointF(116, 121);
		hints[29][1] = new PointF(133, 395);
		hints[29][2] = new PointF(446, 59);
		hints[29][3] = new PointF(378, 400);
		
		hints[30] = new PointF[4];
		hints[30][0] = new PointF(154, 322);
		hints[30][1] = new PointF(390, 50);
		hints[30][2] = new PointF(280, 392);
		hints[30][3] = new PointF(366, 125);
		
		hints[31] = new PointF[3];
		hints[31][0] = new PointF(355, 107);
		hints[31][1] = new PointF(265, 391);
		hints[31][2] = new PointF(508, 308);
		
		hints[32] = new PointF[3];
		hints[32][0] = new PointF(175, 387);
		hints[32][1] = new PointF(498, 326);
		hints[32][2] = new PointF(272, 110);
		
		hints[33] = new PointF[3];
		hints[33][0] = new PointF(100, 324);
		hints[33][1] = new PointF(414, 344);
		hints[33][2] = new PointF(519, 305);
		
		hints[34] = new PointF[3];
		hints[34][0] = new PointF(303, 109);
		hints[34][1] = new PointF(489, 263);
		hints[34][2] = new PointF(112, 253);
		
		hints[35] = new PointF[4];
		hints[35][0] = new PointF(324, 110);
		hints[35][1] = new PointF(496, 316);
		hints[35][2] = new PointF(84, 327);
		hints[35][3] = new PointF(261, 293);
		
		hints[36] = new PointF[4];
		hints[36][0] = new PointF(181, 211);
		hints[36][1] = new PointF(294, 96);
		hints[36][2] = new PointF(410, 226);
		hints[36][3] = new PointF(286, 329);
		
		hints[37] = new PointF[5];
		hints[37][0] = new PointF(82, 343);
		hints[37][1] = new PointF(249, 87);
		hints[37][2] = new PointF(492, 201);
		hints[37][3] = new PointF(519, 268);
		hints[37][4] = new PointF(204, 345);

		hints[38] = new PointF[5];
		hints[38][0] = new PointF(522, 215);
		hints[38][1] = new PointF(164, 79);
		hints[38][2] = new PointF(373, 403);
		hints[38][3] = new PointF(293, 117);
		hints[38][4] = new PointF(195, 414);

		hints[39] = new PointF[5];
		hints[39][0] = new PointF(114, 63);
		hints[39][1] = new PointF(496, 94);
		hints[39][2] = new PointF(523, 324);
		hints[39][3] = new PointF(84, 304);
		hints[39][4] = new PointF(501, 238);

		// Entries 40 and 41 hold four points between runs of five (37 to 39 and 42 to 50).
		hints[40] = new PointF[4];
		hints[40][0] = new PointF(117, 383);
		hints[40][1] = new PointF(388, 52);
		hints[40][2] = new PointF(450, 375);
		hints[40][3] = new PointF(293, 314);

		hints[41] = new PointF[4];
		hints[41][0] = new PointF(177, 231);
		hints[41][1] = new PointF(220, 64);
		hints[41][2] = new PointF(447, 288);
		hints[41][3] = new PointF(259, 267);
		
		// From entry 42 through entry 50 every entry holds exactly five points.
		hints[42] = new PointF[5];
		hints[42][0] = new PointF(130, 162);
		hints[42][1] = new PointF(204, 309);
		hints[42][2] = new PointF(485, 241);
		hints[42][3] = new PointF(314, 42);
		hints[42][4] = new PointF(365, 333);
		
		
		hints[43] = new PointF[5];
		hints[43][0] = new PointF(202, 90);
		hints[43][1] = new PointF(360, 318);
		hints[43][2] = new PointF(219, 312);
		hints[43][3] = new PointF(418, 100);
		hints[43][4] = new PointF(510, 149);
		
		hints[44] = new PointF[5];
		hints[44][0] = new PointF(154, 114);
		hints[44][1] = new PointF(311, 217);
		hints[44][2] = new PointF(61, 321);
		hints[44][3] = new PointF(492, 323);
		hints[44][4] = new PointF(350, 112);
		
		hints[45] = new PointF[5];
		hints[45][0] = new PointF(176, 375);
		hints[45][1] = new PointF(300, 56);
		hints[45][2] = new PointF(339, 407);
		hints[45][3] = new PointF(359, 115);
		hints[45][4] = new PointF(159, 252);
		
		hints[46] = new PointF[5];
		hints[46][0] = new PointF(173, 330);
		hints[46][1] = new PointF(192, 136);
		hints[46][2] = new PointF(434, 330);
		hints[46][3] = new PointF(462, 135);
		hints[46][4] = new PointF(174, 218);
		
		hints[47] = new PointF[5];
		hints[47][0] = new PointF(413, 165);
		hints[47][1] = new PointF(415, 295);
		hints[47][2] = new PointF(95, 236);
		hints[47][3] = new PointF(282, 349);
		hints[47][4] = new PointF(316, 203);
		
		hints[47] = new PointF[5];
		hints[47][0] = new PointF(413, 165);
		hints[47][1] = new PointF(415, 295);
		hints[47][2] = new PointF(95, 236);
		hints[47][3] = new PointF(282, 349);
		hints[47][4] = new PointF(316, 203);
		
		hints[48] = new PointF[5];
		hints[48][0] = new PointF(400, 263);
		hints[48][1] = new PointF(379, 357);
		hints[48][2] = new PointF(128, 108);
		hints[48][3] = new PointF(273, 179);
		hints[48][4] = new PointF(387, 153);
		
		hints[49] = new PointF[5];
		hints[49][0] = new PointF(307, 240);
		hints[49][1] = new PointF(261, 378);
		hints[49][2] = new PointF(260, 64);
		hints[49][3] = new PointF(358, 194);
		hints[49][4] = new PointF(361, 400);
		
		// Last filled slot; 50 is the highest valid index because the outer array has length 51.
		hints[50] = new PointF[5];
		hints[50][0] = new PointF(403, 170);
		hints[50][1] = new PointF(192, 335);
		hints[50][2] = new PointF(295, 200);
		hints[50][3] = new PointF(398, 318);
		hints[50][4] = new PointF(205, 209);
	}

}
