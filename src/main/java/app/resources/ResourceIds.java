/*
 * Holds constant tables of integer ids: each STYLEABLE_n field is an int array of ids, and for
 * some arrays a run of STYLEABLE_n_ATTR_k fields names positions in that array, each constant's
 * value being the k in its name. A caller picks one id by indexing the array with its position
 * constant, so STYLEABLE_11[STYLEABLE_11_ATTR_3] gives 2130968929. The class is abstract and has
 * only static final members, so no instance holds state. Every array is built once when the class
 * initializes and is then shared by all readers. Many arrays have no position constants, and some
 * indexed arrays name only part of their positions.
 */
package app.resources;

/**
 * Attribute id arrays, each followed by the indices of its attributes.
 */
public abstract class ResourceIds {
	/**
	 * Twenty-nine ids in ascending order with no position constants, so a reader uses a literal
	 * index from 0 to 28; an index of 29 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] STYLEABLE_1 = new int[]{
			2130968651, 2130968658, 2130968659, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821,
			2130968822, 2130968861, 2130968883, 2130968884, 2130968929, 2130969043, 2130969050, 2130969058,
			2130969059, 2130969062, 2130969075, 2130969093, 2130969216, 2130969336, 2130969392, 2130969400,
			2130969401, 2130969514, 2130969518, 2130969611, 2130969623
	};
	/**
	 * Holds the single id 16842931, which also opens STYLEABLE_40 and STYLEABLE_62; equal values
	 * in different arrays are separate entries with their own positions.
	 */
	public static final int[] STYLEABLE_2 = new int[]{
			16842931
	};
	/**
	 * One-entry table holding 16843071, the same value found at position 0 of STYLEABLE_25 and
	 * among the ids of STYLEABLE_35, STYLEABLE_36, STYLEABLE_38 and STYLEABLE_123.
	 */
	public static final int[] STYLEABLE_3 = new int[]{
			16843071
	};
	/**
	 * Empty array: its length is 0, a loop over it runs no iterations, and any index, 0 included,
	 * throws ArrayIndexOutOfBoundsException, so code reading it has to check the length first.
	 */
	public static final int[] STYLEABLE_4 = new int[]{
	};
	/**
	 * Six ids, five of which (2130968651, 2130968658, 2130969043, 2130969518, 2130969623) also
	 * appear in STYLEABLE_1. Positions differ between the two lists, for example 2130969043 is at
	 * index 3 here and at index 13 in STYLEABLE_1, so an index valid for one array cannot be
	 * reused for the other.
	 */
	public static final int[] STYLEABLE_5 = new int[]{
			2130968651, 2130968658, 2130968778, 2130969043, 2130969518, 2130969623
	};
	/**
	 * Two ids with no position constants; reads use literal indices 0 and 1.
	 */
	public static final int[] STYLEABLE_6 = new int[]{
			2130968952, 2130969081
	};
	/**
	 * Eight ids in ascending order with no position constants.
	 */
	public static final int[] STYLEABLE_7 = new int[]{
			16842994, 2130968708, 2130968709, 2130969205, 2130969206, 2130969331, 2130969463, 2130969475
	};
	/**
	 * Same six ids, in the same order, as STYLEABLE_111; the two are separate array objects, so ==
	 * between them is false even though Arrays.equals reports them equal.
	 */
	public static final int[] STYLEABLE_8 = new int[]{
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	/**
	 * Two ids; 16843161 at position 1 is also the only entry of STYLEABLE_112 and position 0 of
	 * STYLEABLE_10.
	 */
	public static final int[] STYLEABLE_9 = new int[]{
			16842960, 16843161
	};
	/**
	 * Four ids starting with 16843161; no position constants.
	 */
	public static final int[] STYLEABLE_10 = new int[]{
			16843161, 16843849, 16843850, 16843851
	};
	/**
	 * Eight ids, and the STYLEABLE_11_ATTR_k constants below name every position from 0 to 7, so
	 * each entry can be reached by name.
	 */
	public static final int[] STYLEABLE_11 = new int[]{
			16842964, 16843919, 16844096, 2130968929, 2130968953, 2130969195, 2130969196, 2130969508
	};
	/**
	 * Position constants equal their suffix: STYLEABLE_11_ATTR_0 is 0 and selects 16842964, the
	 * first id above. They hold positions, not ids, so if the array were reordered their values
	 * would have to change with it.
	 */
	public static final int STYLEABLE_11_ATTR_0 = 0;
	public static final int STYLEABLE_11_ATTR_1 = 1;
	public static final int STYLEABLE_11_ATTR_2 = 2;
	public static final int STYLEABLE_11_ATTR_3 = 3;
	/**
	 * STYLEABLE_11_ATTR_4 is 4 and selects 2130968953, counting 16842964, 16843919, 16844096 and
	 * 2130968929 as positions 0 to 3.
	 */
	public static final int STYLEABLE_11_ATTR_4 = 4;
	public static final int STYLEABLE_11_ATTR_5 = 5;
	public static final int STYLEABLE_11_ATTR_6 = 6;
	/**
	 * The last constant, 7, is the array's final index (length 8 minus 1) and picks 2130969508.
	 */
	public static final int STYLEABLE_11_ATTR_7 = 7;
	/**
	 * Four ascending ids with no position constants.
	 */
	public static final int[] STYLEABLE_12 = new int[]{
			2130969502, 2130969503, 2130969505, 2130969506
	};
	/**
	 * Two adjacent ids, 2130969192 and 2130969193, both named by the constants that follow.
	 */
	public static final int[] STYLEABLE_13 = new int[]{
			2130969192, 2130969193
	};
	/**
	 * STYLEABLE_13_ATTR_0 selects 2130969192 and STYLEABLE_13_ATTR_1 selects 2130969193; any index
	 * of 2 or above is out of bounds.
	 */
	public static final int STYLEABLE_13_ATTR_0 = 0;
	public static final int STYLEABLE_13_ATTR_1 = 1;
	/**
	 * Four ids with no constants; literal indices 0 to 3 apply.
	 */
	public static final int[] STYLEABLE_14 = new int[]{
			16843033, 2130969492, 2130969609, 2130969610
	};
	/**
	 * Four ids led by 16843074, a value that also sits at position 2 of STYLEABLE_114.
	 */
	public static final int[] STYLEABLE_15 = new int[]{
			16843074, 2130969604, 2130969605, 2130969606
	};
	/**
	 * Seven ids opening with 16842804, which also opens STYLEABLE_17, STYLEABLE_26, STYLEABLE_77,
	 * STYLEABLE_121 and STYLEABLE_123.
	 */
	public static final int[] STYLEABLE_16 = new int[]{
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	/**
	 * Twenty-two ids with no constants; 2130969022, 2130969032, 2130969560 and 2130969588 from its
	 * tail also fill positions 12 to 15 of STYLEABLE_118, in the same order.
	 */
	public static final int[] STYLEABLE_17 = new int[]{
			16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968895, 2130968896,
			2130968897, 2130968898, 2130968900, 2130968901, 2130968902, 2130968903, 2130968932, 2130968998,
			2130969022, 2130969032, 2130969118, 2130969198, 2130969560, 2130969588
	};
	/**
	 * A table of 127 ids, indices 0 to 126, with no position constants, so a reader needs the
	 * literal position of each id it wants.
	 */
	public static final int[] STYLEABLE_18 = new int[]{
			16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
			2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
			2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
			2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
			2130968611, 2130968612, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968643,
			2130968683, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968711, 2130968712,
			2130968727, 2130968736, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
			2130968792, 2130968799, 2130968800, 2130968807, 2130968832, 2130968879, 2130968880, 2130968881,
			2130968888, 2130968890, 2130968906, 2130968907, 2130968926, 2130968927, 2130968928, 2130969058,
			2130969073, 2130969201, 2130969202, 2130969203, 2130969204, 2130969207, 2130969208, 2130969209,
			2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969361, 2130969362,
			2130969363, 2130969391, 2130969393, 2130969405, 2130969407, 2130969408, 2130969409, 2130969439,
			2130969442, 2130969443, 2130969444, 2130969485, 2130969486, 2130969526, 2130969571, 2130969573,
			2130969574, 2130969575, 2130969577, 2130969578, 2130969579, 2130969580, 2130969583, 2130969584,
			2130969625, 2130969626, 2130969627, 2130969628, 2130969677, 2130969686, 2130969687, 2130969688,
			2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695
	};
	/**
	 * Seven ids, all named by STYLEABLE_19_ATTR_0 through STYLEABLE_19_ATTR_6.
	 */
	public static final int[] STYLEABLE_19 = new int[]{
			2130968652, 2130968662, 2130968664, 2130969060, 2130969249, 2130969343, 2130969676
	};
	/**
	 * STYLEABLE_19_ATTR_0 selects 2130968652, the first entry.
	 */
	public static final int STYLEABLE_19_ATTR_0 = 0;
	public static final int STYLEABLE_19_ATTR_1 = 1;
	public static final int STYLEABLE_19_ATTR_2 = 2;
	public static final int STYLEABLE_19_ATTR_3 = 3;
	public static final int STYLEABLE_19_ATTR_4 = 4;
	public static final int STYLEABLE_19_ATTR_5 = 5;
	/**
	 * Value 6 is the last valid index here (length 7 minus 1) and selects 2130969676.
	 */
	public static final int STYLEABLE_19_ATTR_6 = 6;
	/**
	 * Nine ids starting with 16843065; no position constants.
	 */
	public static final int[] STYLEABLE_20 = new int[]{
			16843065, 2130969048, 2130969076, 2130969300, 2130969453, 2130969455, 2130969636, 2130969639,
			2130969641
	};
	/**
	 * Eleven ids; 2130969354, 2130969356 and 2130969357 at positions 8 to 10 recur at positions 12
	 * to 14 of STYLEABLE_23 and 0 to 2 of STYLEABLE_54.
	 */
	public static final int[] STYLEABLE_21 = new int[]{
			2130968660, 2130968929, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969051,
			2130969354, 2130969356, 2130969357
	};
	/**
	 * One id, named by STYLEABLE_22_ATTR_0.
	 */
	public static final int[] STYLEABLE_22 = new int[]{
			2130969088
	};
	/**
	 * The only valid index for STYLEABLE_22; it selects 2130969088.
	 */
	public static final int STYLEABLE_22_ATTR_0 = 0;
	/**
	 * Eighteen ids. The constants name positions 0 to 16, so position 17, which holds 2130969450,
	 * is read with a literal 17.
	 */
	public static final int[] STYLEABLE_23 = new int[]{
			16843039, 16843840, 2130968660, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677,
			2130968679, 2130968680, 2130968681, 2130969037, 2130969354, 2130969356, 2130969357, 2130969360,
			2130969447, 2130969450
	};
	/**
	 * STYLEABLE_23_ATTR_0 selects 16843039 and STYLEABLE_23_ATTR_1 selects 16843840.
	 */
	public static final int STYLEABLE_23_ATTR_0 = 0;
	public static final int STYLEABLE_23_ATTR_1 = 1;
	public static final int STYLEABLE_23_ATTR_2 = 2;
	public static final int STYLEABLE_23_ATTR_3 = 3;
	public static final int STYLEABLE_23_ATTR_4 = 4;
	public static final int STYLEABLE_23_ATTR_5 = 5;
	public static final int STYLEABLE_23_ATTR_6 = 6;
	public static final int STYLEABLE_23_ATTR_7 = 7;
	/**
	 * STYLEABLE_23_ATTR_8 selects 2130968679. Positions 3 to 7 hold 2130968673 plus (k minus 3),
	 * but 2130968678 is absent from this array, so that formula stops holding at position 8.
	 */
	public static final int STYLEABLE_23_ATTR_8 = 8;
	public static final int STYLEABLE_23_ATTR_9 = 9;
	public static final int STYLEABLE_23_ATTR_10 = 10;
	public static final int STYLEABLE_23_ATTR_11 = 11;
	public static final int STYLEABLE_23_ATTR_12 = 12;
	public static final int STYLEABLE_23_ATTR_13 = 13;
	public static final int STYLEABLE_23_ATTR_14 = 14;
	public static final int STYLEABLE_23_ATTR_15 = 15;
	/**
	 * Value 16 is the highest named position and selects 2130969447.
	 */
	public static final int STYLEABLE_23_ATTR_16 = 16;
	/**
	 * Single id 2130968627 with no constant; only index 0 is valid.
	 */
	public static final int[] STYLEABLE_24 = new int[]{
			2130968627
	};
	/**
	 * Thirteen ids with no constants; 16843071 sits at 0 and 16843072 at 1.
	 */
	public static final int[] STYLEABLE_25 = new int[]{
			16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721,
			2130968823, 2130968824, 2130968826, 2130968827, 2130968829
	};
	/**
	 * Forty-two ids, indices 0 to 41. Constants below name every position except 2 (16842904) and
	 * 38 (2130969450), and those two entries are read with literal indices.
	 */
	public static final int[] STYLEABLE_26 = new int[]{
			16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968730, 2130968731,
			2130968734, 2130968735, 2130968737, 2130968738, 2130968739, 2130968741, 2130968742, 2130968743,
			2130968744, 2130968745, 2130968746, 2130968747, 2130968752, 2130968753, 2130968754, 2130968756,
			2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968942,
			2130969049, 2130969063, 2130969067, 2130969419, 2130969447, 2130969450, 2130969460, 2130969585,
			2130969589
	};
	/**
	 * STYLEABLE_26_ATTR_0 selects 16842804 and STYLEABLE_26_ATTR_1 selects 16842901.
	 */
	public static final int STYLEABLE_26_ATTR_0 = 0;
	public static final int STYLEABLE_26_ATTR_1 = 1;
	/**
	 * Comes directly after ATTR_1 with no name for index 2 between them; 3 selects 16842923.
	 */
	public static final int STYLEABLE_26_ATTR_3 = 3;
	public static final int STYLEABLE_26_ATTR_4 = 4;
	public static final int STYLEABLE_26_ATTR_5 = 5;
	public static final int STYLEABLE_26_ATTR_6 = 6;
	public static final int STYLEABLE_26_ATTR_7 = 7;
	public static final int STYLEABLE_26_ATTR_8 = 8;
	public static final int STYLEABLE_26_ATTR_9 = 9;
	public static final int STYLEABLE_26_ATTR_10 = 10;
	public static final int STYLEABLE_26_ATTR_11 = 11;
	public static final int STYLEABLE_26_ATTR_12 = 12;
	public static final int STYLEABLE_26_ATTR_13 = 13;
	public static final int STYLEABLE_26_ATTR_14 = 14;
	public static final int STYLEABLE_26_ATTR_15 = 15;
	public static final int STYLEABLE_26_ATTR_16 = 16;
	public static final int STYLEABLE_26_ATTR_17 = 17;
	public static final int STYLEABLE_26_ATTR_18 = 18;
	public static final int STYLEABLE_26_ATTR_19 = 19;
	public static final int STYLEABLE_26_ATTR_20 = 20;
	public static final int STYLEABLE_26_ATTR_21 = 21;
	public static final int STYLEABLE_26_ATTR_22 = 22;
	/**
	 * Value 23 selects 2130968754; positions 21 to 24 run 2130968752, 2130968753, 2130968754,
	 * 2130968756.
	 */
	public static final int STYLEABLE_26_ATTR_23 = 23;
	public static final int STYLEABLE_26_ATTR_24 = 24;
	public static final int STYLEABLE_26_ATTR_25 = 25;
	public static final int STYLEABLE_26_ATTR_26 = 26;
	public static final int STYLEABLE_26_ATTR_27 = 27;
	public static final int STYLEABLE_26_ATTR_28 = 28;
	public static final int STYLEABLE_26_ATTR_29 = 29;
	public static final int STYLEABLE_26_ATTR_30 = 30;
	public static final int STYLEABLE_26_ATTR_31 = 31;
	public static final int STYLEABLE_26_ATTR_32 = 32;
	public static final int STYLEABLE_26_ATTR_33 = 33;
	public static final int STYLEABLE_26_ATTR_34 = 34;
	public static final int STYLEABLE_26_ATTR_35 = 35;
	public static final int STYLEABLE_26_ATTR_36 = 36;
	public static final int STYLEABLE_26_ATTR_37 = 37;
	/**
	 * Follows ATTR_37 with no name for index 38; 39 selects 2130969460.
	 */
	public static final int STYLEABLE_26_ATTR_39 = 39;
	public static final int STYLEABLE_26_ATTR_40 = 40;
	/**
	 * Value 41 is the last index (length 42 minus 1) and selects 2130969589.
	 */
	public static final int STYLEABLE_26_ATTR_41 = 41;
	/**
	 * Seven ids, all named. 2130969445 and 2130969477 at positions 4 and 6 are also at positions 1
	 * and 2 of STYLEABLE_69.
	 */
	public static final int[] STYLEABLE_27 = new int[]{
			2130968729, 2130968748, 2130968749, 2130968750, 2130969445, 2130969476, 2130969477
	};
	public static final int STYLEABLE_27_ATTR_0 = 0;
	public static final int STYLEABLE_27_ATTR_1 = 1;
	public static final int STYLEABLE_27_ATTR_2 = 2;
	public static final int STYLEABLE_27_ATTR_3 = 3;
	/**
	 * Value 4 selects 2130969445, the first id after the run 2130968748 to 2130968750.
	 */
	public static final int STYLEABLE_27_ATTR_4 = 4;
	public static final int STYLEABLE_27_ATTR_5 = 5;
	public static final int STYLEABLE_27_ATTR_6 = 6;
	/**
	 * Three ids with no constants.
	 */
	public static final int[] STYLEABLE_28 = new int[]{
			2130969077, 2130969079, 2130969080
	};
	/**
	 * Two ids, named by the two constants after it.
	 */
	public static final int[] STYLEABLE_29 = new int[]{
			2130968767, 2130968770
	};
	public static final int STYLEABLE_29_ATTR_0 = 0;
	/**
	 * Value 1 selects 2130968770.
	 */
	public static final int STYLEABLE_29_ATTR_1 = 1;
	/**
	 * Three ids, all named; position 1 holds 2130969241, the same id STYLEABLE_97_ATTR_0 selects
	 * from STYLEABLE_97.
	 */
	public static final int[] STYLEABLE_30 = new int[]{
			2130968768, 2130969241, 2130969446
	};
	public static final int STYLEABLE_30_ATTR_0 = 0;
	public static final int STYLEABLE_30_ATTR_1 = 1;
	public static final int STYLEABLE_30_ATTR_2 = 2;
	/**
	 * Eighteen ids, with every position from 0 to 17 named by the constants that follow.
	 */
	public static final int[] STYLEABLE_31 = new int[]{
			2130968782, 2130968783, 2130968830, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959,
			2130968960, 2130968961, 2130969253, 2130969429, 2130969431, 2130969509, 2130969611, 2130969613,
			2130969614, 2130969624
	};
	public static final int STYLEABLE_31_ATTR_0 = 0;
	public static final int STYLEABLE_31_ATTR_1 = 1;
	public static final int STYLEABLE_31_ATTR_2 = 2;
	public static final int STYLEABLE_31_ATTR_3 = 3;
	public static final int STYLEABLE_31_ATTR_4 = 4;
	public static final int STYLEABLE_31_ATTR_5 = 5;
	public static final int STYLEABLE_31_ATTR_6 = 6;
	public static final int STYLEABLE_31_ATTR_7 = 7;
	public static final int STYLEABLE_31_ATTR_8 = 8;
	public static final int STYLEABLE_31_ATTR_9 = 9;
	/**
	 * Value 10 selects 2130969253, the first value after the unbroken run 2130968955 to 2130968961
	 * at positions 3 to 9.
	 */
	public static final int STYLEABLE_31_ATTR_10 = 10;
	public static final int STYLEABLE_31_ATTR_11 = 11;
	public static final int STYLEABLE_31_ATTR_12 = 12;
	public static final int STYLEABLE_31_ATTR_13 = 13;
	public static final int STYLEABLE_31_ATTR_14 = 14;
	public static final int STYLEABLE_31_ATTR_15 = 15;
	public static final int STYLEABLE_31_ATTR_16 = 16;
	/**
	 * Value 17 is the last index (length 18 minus 1) and selects 2130969624.
	 */
	public static final int STYLEABLE_31_ATTR_17 = 17;
	/**
	 * Two named ids; STYLEABLE_32_ATTR_1 selects 2130969129.
	 */
	public static final int[] STYLEABLE_32 = new int[]{
			2130969128, 2130969129
	};
	public static final int STYLEABLE_32_ATTR_0 = 0;
	public static final int STYLEABLE_32_ATTR_1 = 1;
	/**
	 * Five ids with no constants; 16843173 also opens STYLEABLE_52.
	 */
	public static final int[] STYLEABLE_33 = new int[]{
			16843173, 16843551, 16844359, 2130968628, 2130969114
	};
	/**
	 * Four ids with no constants.
	 */
	public static final int[] STYLEABLE_34 = new int[]{
			16843015, 2130968706, 2130968713, 2130968714
	};
	/**
	 * Long table with no position constants that shares most values with STYLEABLE_36,
	 * STYLEABLE_38 and STYLEABLE_60. Unlike STYLEABLE_38 it has no 16843189, 16843190 or
	 * 2130968877, and it ends with 2130969678.
	 */
	public static final int[] STYLEABLE_35 = new int[]{
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968668,
			2130968669, 2130968670, 2130968723, 2130968812, 2130968813, 2130968894, 2130969002, 2130969003,
			2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
			2130969012, 2130969013, 2130969014, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020,
			2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
			2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
			2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
			2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
			2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
			2130969170, 2130969171, 2130969173, 2130969174, 2130969178, 2130969179, 2130969180, 2130969181,
			2130969182, 2130969183, 2130969325, 2130969326, 2130969369, 2130969376, 2130969645, 2130969647,
			2130969678
	};
	/**
	 * Long table with no constants; it includes the run 16842965 to 16842969 and ends with
	 * 2130969190, which STYLEABLE_35 and STYLEABLE_38 do not hold.
	 */
	public static final int[] STYLEABLE_36 = new int[]{
			16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
			16843071, 16843072, 16843699, 16843700, 16843840, 2130968668, 2130968669, 2130968670, 2130968723,
			2130968809, 2130968812, 2130968813, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006,
			2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014,
			2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969121, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
			2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
			2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
			2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
			2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
			2130969173, 2130969174, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
			2130969190
	};
	/**
	 * Two ids with no constants.
	 */
	public static final int[] STYLEABLE_37 = new int[]{
			2130968815, 2130969381
	};
	/**
	 * Long table with no constants; relative to STYLEABLE_35 it adds 16843189, 16843190 and
	 * 2130968877, ends at 2130969647, and so places shared ids at different indices.
	 */
	public static final int[] STYLEABLE_38 = new int[]{
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968632, 2130968668, 2130968669, 2130968670, 2130968723, 2130968812, 2130968813, 2130968877,
			2130968894, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
			2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969016, 2130969017,
			2130969018, 2130969019, 2130969020, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
			2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
			2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
			2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
			2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
			2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969178,
			2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969325, 2130969326, 2130969369,
			2130969376, 2130969645, 2130969647
	};
	public static final int[] STYLEABLE_39 = new int[]{
			2130969113, 2130969507
	};
	/**
	 * Seven ids with no constants, led by 16842931, the sole entry of STYLEABLE_2.
	 */
	public static final int[] STYLEABLE_40 = new int[]{
			16842931, 2130969125, 2130969126, 2130969127, 2130969172, 2130969184, 2130969185
	};
	/**
	 * Nine ids with no constants.
	 */
	public static final int[] STYLEABLE_41 = new int[]{
			2130968642, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968862,
			2130968863
	};
	public static final int[] STYLEABLE_42 = new int[]{
			2130968639, 2130968640, 2130968665, 2130968785, 2130968899, 2130969036, 2130969484, 2130969592
	};
	public static final int[] STYLEABLE_43 = new int[]{
			2130968781, 2130968929, 2130968962, 2130969049, 2130969460, 2130969473
	};
	/**
	 * Two named ids; STYLEABLE_46 holds the first of them, 2130968671, on its own.
	 */
	public static final int[] STYLEABLE_44 = new int[]{
			2130968671, 2130968672
	};
	/**
	 * STYLEABLE_44_ATTR_0 and STYLEABLE_46_ATTR_0 are both 0, and each selects 2130968671 from its
	 * own array.
	 */
	public static final int STYLEABLE_44_ATTR_0 = 0;
	public static final int STYLEABLE_44_ATTR_1 = 1;
	/**
	 * Thirty-seven ids with no constants; 2130968969 to 2130968990 fill positions 6 to 27 as one
	 * unbroken ascending run, so position p there holds 2130968963 plus p.
	 */
	public static final int[] STYLEABLE_45 = new int[]{
			16842766, 2130968660, 2130968661, 2130968682, 2130968929, 2130968942, 2130968969, 2130968970,
			2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978,
			2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986,
			2130968987, 2130968988, 2130968989, 2130968990, 2130969049, 2130969061, 2130969251, 2130969398,
			2130969419, 2130969447, 2130969450, 2130969460, 2130969671
	};
	/**
	 * One id, 2130968671, named by the constant below.
	 */
	public static final int[] STYLEABLE_46 = new int[]{
			2130968671
	};
	public static final int STYLEABLE_46_ATTR_0 = 0;
	/**
	 * Two ids, both named.
	 */
	public static final int[] STYLEABLE_47 = new int[]{
			2130969102, 2130969199
	};
	public static final int STYLEABLE_47_ATTR_0 = 0;
	public static final int STYLEABLE_47_ATTR_1 = 1;
	/**
	 * Seven consecutive ids, 2130969024 through 2130969030, with no constants, so literal index i
	 * reads 2130969024 plus i.
	 */
	public static final int[] STYLEABLE_48 = new int[]{
			2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030
	};
	/**
	 * Ten ids with no constants.
	 */
	public static final int[] STYLEABLE_49 = new int[]{
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969021, 2130969031, 2130969032, 2130969033,
			2130969652
	};
	/**
	 * Three ids, all named by the constants that follow.
	 */
	public static final int[] STYLEABLE_50 = new int[]{
			16843017, 16843264, 2130969034
	};
	public static final int STYLEABLE_50_ATTR_0 = 0;
	public static final int STYLEABLE_50_ATTR_1 = 1;
	/**
	 * Value 2 is the last index and selects 2130969034.
	 */
	public static final int STYLEABLE_50_ATTR_2 = 2;
	/**
	 * Twelve ids with no constants.
	 */
	public static final int[] STYLEABLE_51 = new int[]{
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051
	};
	public static final int[] STYLEABLE_52 = new int[]{
			16843173, 16844052
	};
	/**
	 * Nine ids with no constants.
	 */
	public static final int[] STYLEABLE_53 = new int[]{
			2130968630, 2130968699, 2130968831, 2130968852, 2130969352, 2130969420, 2130969421, 2130969423,
			2130969680
	};
	/**
	 * Four ids equal, in order, to positions 12 to 15 of STYLEABLE_23, but here they sit at 0 to 3
	 * and have no names.
	 */
	public static final int[] STYLEABLE_54 = new int[]{
			2130969354, 2130969356, 2130969357, 2130969360
	};
	/**
	 * Eighteen ids with no constants.
	 */
	public static final int[] STYLEABLE_55 = new int[]{
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968854, 2130969035, 2130969325, 2130969327, 2130969645, 2130969647
	};
	/**
	 * Twenty ids with no constants. The first 16 match STYLEABLE_58 exactly; the last four here
	 * are 2130969682 to 2130969685, while STYLEABLE_58 ends with 2130969681 to 2130969684.
	 */
	public static final int[] STYLEABLE_56 = new int[]{
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968854, 2130969035, 2130969325, 2130969327, 2130969645, 2130969647, 2130969682,
			2130969683, 2130969684, 2130969685
	};
	public static final int[] STYLEABLE_57 = new int[]{
			2130968854, 2130968894, 2130969035, 2130969111, 2130969327, 2130969369, 2130969371, 2130969372,
			2130969373, 2130969374, 2130969478, 2130969645
	};
	/**
	 * Same 20-id length as STYLEABLE_56 and the same first 16 entries, so indices 16 to 19 are
	 * where the two arrays' values differ.
	 */
	public static final int[] STYLEABLE_58 = new int[]{
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968854, 2130969035, 2130969325, 2130969327, 2130969645, 2130969647, 2130969681,
			2130969682, 2130969683, 2130969684
	};
	public static final int[] STYLEABLE_59 = new int[]{
			2130969035, 2130969327, 2130969328, 2130969329, 2130969345, 2130969347, 2130969348, 2130969649,
			2130969650, 2130969651
	};
	/**
	 * Long table with no constants.
	 */
	public static final int[] STYLEABLE_60 = new int[]{
			16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968668, 2130968669, 2130968670, 2130968723, 2130968812, 2130968813, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
			2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
			2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
			2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164,
			2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173,
			2130969174, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969250,
			2130969255, 2130969299, 2130969303
	};
	/**
	 * Nine ids with no constants.
	 */
	public static final int[] STYLEABLE_61 = new int[]{
			16842927, 16842948, 16843046, 16843047, 16843048, 2130968884, 2130968889, 2130969256, 2130969459
	};
	public static final int[] STYLEABLE_62 = new int[]{
			16842931, 16842996, 16842997, 16843137
	};
	public static final int[] STYLEABLE_63 = new int[]{
			2130969074, 2130969078
	};
	public static final int[] STYLEABLE_64 = new int[]{
			16843436, 16843437
	};
	public static final int[] STYLEABLE_65 = new int[]{
			2130968653, 2130968654, 2130968655, 2130968656
	};
	/**
	 * Five consecutive ids, 2130969218 to 2130969222, with no constants.
	 */
	public static final int[] STYLEABLE_66 = new int[]{
			2130969218, 2130969219, 2130969220, 2130969221, 2130969222
	};
	/**
	 * One id, named by STYLEABLE_67_ATTR_0.
	 */
	public static final int[] STYLEABLE_67 = new int[]{
			16843296
	};
	/**
	 * Selects 16843296, which also sits at position 2 of STYLEABLE_103.
	 */
	public static final int STYLEABLE_67_ATTR_0 = 0;
	/**
	 * Twenty-one ids. Constants name positions 0 to 16, 19 and 20; positions 17 (2130969447) and
	 * 18 (2130969450) have no names and take literal indices.
	 */
	public static final int[] STYLEABLE_68 = new int[]{
			16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968840,
			2130968929, 2130969062, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969419,
			2130969447, 2130969450, 2130969510, 2130969511
	};
	/**
	 * Value 0 selects 16842964. Positions 1 to 4 hold 16843191 to 16843194, the same ids as
	 * positions 0 to 3 of STYLEABLE_71.
	 */
	public static final int STYLEABLE_68_ATTR_0 = 0;
	public static final int STYLEABLE_68_ATTR_1 = 1;
	public static final int STYLEABLE_68_ATTR_2 = 2;
	public static final int STYLEABLE_68_ATTR_3 = 3;
	public static final int STYLEABLE_68_ATTR_4 = 4;
	public static final int STYLEABLE_68_ATTR_5 = 5;
	/**
	 * Values 6 and 7 select 2130968660 and 2130968661, which also fill positions 1 and 2 of
	 * STYLEABLE_128.
	 */
	public static final int STYLEABLE_68_ATTR_6 = 6;
	public static final int STYLEABLE_68_ATTR_7 = 7;
	public static final int STYLEABLE_68_ATTR_8 = 8;
	public static final int STYLEABLE_68_ATTR_9 = 9;
	public static final int STYLEABLE_68_ATTR_10 = 10;
	public static final int STYLEABLE_68_ATTR_11 = 11;
	public static final int STYLEABLE_68_ATTR_12 = 12;
	public static final int STYLEABLE_68_ATTR_13 = 13;
	public static final int STYLEABLE_68_ATTR_14 = 14;
	public static final int STYLEABLE_68_ATTR_15 = 15;
	public static final int STYLEABLE_68_ATTR_16 = 16;
	/**
	 * Follows ATTR_16 with no names for 17 and 18; 19 selects 2130969510, and ATTR_20 selects
	 * 2130969511, the last entry.
	 */
	public static final int STYLEABLE_68_ATTR_19 = 19;
	public static final int STYLEABLE_68_ATTR_20 = 20;
	/**
	 * Three ids, all named.
	 */
	public static final int[] STYLEABLE_69 = new int[]{
			2130968728, 2130969445, 2130969477
	};
	public static final int STYLEABLE_69_ATTR_0 = 0;
	public static final int STYLEABLE_69_ATTR_1 = 1;
	public static final int STYLEABLE_69_ATTR_2 = 2;
	/**
	 * Ten ids. Constants name positions 1 to 4 and 6 to 9; position 0 (16843277) and position 5
	 * (2130969341) are read with literal indices.
	 */
	public static final int[] STYLEABLE_70 = new int[]{
			16843277, 2130968866, 2130968867, 2130968868, 2130968869, 2130969341, 2130969406, 2130969707,
			2130969708, 2130969709
	};
	/**
	 * Value 1, the first named position, selects 2130968866.
	 */
	public static final int STYLEABLE_70_ATTR_1 = 1;
	public static final int STYLEABLE_70_ATTR_2 = 2;
	public static final int STYLEABLE_70_ATTR_3 = 3;
	public static final int STYLEABLE_70_ATTR_4 = 4;
	/**
	 * Follows ATTR_4 with no name for index 5; 6 selects 2130969406.
	 */
	public static final int STYLEABLE_70_ATTR_6 = 6;
	public static final int STYLEABLE_70_ATTR_7 = 7;
	public static final int STYLEABLE_70_ATTR_8 = 8;
	/**
	 * Value 9 is the last index and selects 2130969709.
	 */
	public static final int STYLEABLE_70_ATTR_9 = 9;
	/**
	 * Ten ids, all named from 0 to 9.
	 */
	public static final int[] STYLEABLE_71 = new int[]{
			16843191, 16843192, 16843193, 16843194, 2130969086, 2130969095, 2130969096, 2130969103,
			2130969104, 2130969108
	};
	public static final int STYLEABLE_71_ATTR_0 = 0;
	public static final int STYLEABLE_71_ATTR_1 = 1;
	public static final int STYLEABLE_71_ATTR_2 = 2;
	public static final int STYLEABLE_71_ATTR_3 = 3;
	/**
	 * Value 4 selects 2130969086, the first id after the run 16843191 to 16843194.
	 */
	public static final int STYLEABLE_71_ATTR_4 = 4;
	public static final int STYLEABLE_71_ATTR_5 = 5;
	public static final int STYLEABLE_71_ATTR_6 = 6;
	public static final int STYLEABLE_71_ATTR_7 = 7;
	public static final int STYLEABLE_71_ATTR_8 = 8;
	public static final int STYLEABLE_71_ATTR_9 = 9;
	/**
	 * Twelve ids with no constants.
	 */
	public static final int[] STYLEABLE_72 = new int[]{
			16843237, 2130968718, 2130968730, 2130968732, 2130968733, 2130968734, 2130969419, 2130969447,
			2130969450, 2130969504, 2130969510, 2130969511
	};
	/**
	 * Two ids, equal in value and order to STYLEABLE_74; ATTR_0 and ATTR_1 select 2130968713 and
	 * 2130969672.
	 */
	public static final int[] STYLEABLE_73 = new int[]{
			2130968713, 2130969672
	};
	public static final int STYLEABLE_73_ATTR_0 = 0;
	public static final int STYLEABLE_73_ATTR_1 = 1;
	/**
	 * Same contents as STYLEABLE_73 but a separate array, with its own pair of position constants.
	 */
	public static final int[] STYLEABLE_74 = new int[]{
			2130968713, 2130969672
	};
	public static final int STYLEABLE_74_ATTR_0 = 0;
	public static final int STYLEABLE_74_ATTR_1 = 1;
	/**
	 * Two named ids, 2130969447 and 2130969450. The same pair appears unnamed at positions 17 and
	 * 18 of STYLEABLE_68 and 55 and 56 of STYLEABLE_120.
	 */
	public static final int[] STYLEABLE_75 = new int[]{
			2130969447, 2130969450
	};
	public static final int STYLEABLE_75_ATTR_0 = 0;
	public static final int STYLEABLE_75_ATTR_1 = 1;
	/**
	 * Three ids, all named.
	 */
	public static final int[] STYLEABLE_76 = new int[]{
			16843958, 16844159, 2130969198
	};
	public static final int STYLEABLE_76_ATTR_0 = 0;
	public static final int STYLEABLE_76_ATTR_1 = 1;
	public static final int STYLEABLE_76_ATTR_2 = 2;
	/**
	 * Differs from STYLEABLE_76 only at position 0 (16842804 versus 16843958); index 1 gives
	 * 16844159 and index 2 gives 2130969198 in both.
	 */
	public static final int[] STYLEABLE_77 = new int[]{
			16842804, 16844159, 2130969198
	};
	public static final int STYLEABLE_77_ATTR_0 = 0;
	public static final int STYLEABLE_77_ATTR_1 = 1;
	public static final int STYLEABLE_77_ATTR_2 = 2;
	public static final int[] STYLEABLE_78 = new int[]{
			2130968769, 2130969112
	};
	/**
	 * Three ids, all named; STYLEABLE_79_ATTR_2 selects 2130969612.
	 */
	public static final int[] STYLEABLE_79 = new int[]{
			2130969335, 2130969515, 2130969612
	};
	public static final int STYLEABLE_79_ATTR_0 = 0;
	public static final int STYLEABLE_79_ATTR_1 = 1;
	public static final int STYLEABLE_79_ATTR_2 = 2;
	/**
	 * Six ids with no constants.
	 */
	public static final int[] STYLEABLE_80 = new int[]{
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	/**
	 * Twenty-three ids with no constants, opening with 16842754 and 16842766.
	 */
	public static final int[] STYLEABLE_81 = new int[]{
			16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968629, 2130968816,
			2130969068, 2130969069, 2130969344, 2130969454, 2130969630
	};
	public static final int[] STYLEABLE_82 = new int[]{
			16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969397, 2130969512
	};
	/**
	 * Six consecutive ids, 2130969304 to 2130969309, with no constants.
	 */
	public static final int[] STYLEABLE_83 = new int[]{
			2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309
	};
	public static final int[] STYLEABLE_84 = new int[]{
			2130968632, 2130968894, 2130969324, 2130969326, 2130969369, 2130969645
	};
	public static final int[] STYLEABLE_85 = new int[]{
			2130969346, 2130969349
	};
	public static final int[] STYLEABLE_86 = new int[]{
			2130968636, 2130968853, 2130969121, 2130969310, 2130969325, 2130969461
	};
	public static final int[] STYLEABLE_87 = new int[]{
			2130968870, 2130969122
	};
	public static final int[] STYLEABLE_88 = new int[]{
			2130969557, 2130969558, 2130969559
	};
	/**
	 * Eleven ids, all named from 0 to 10.
	 */
	public static final int[] STYLEABLE_89 = new int[]{
			2130968660, 2130968929, 2130969085, 2130969090, 2130969091, 2130969094, 2130969106, 2130969107,
			2130969108, 2130969117, 2130969257
	};
	/**
	 * Value 0 selects 2130968660.
	 */
	public static final int STYLEABLE_89_ATTR_0 = 0;
	public static final int STYLEABLE_89_ATTR_1 = 1;
	public static final int STYLEABLE_89_ATTR_2 = 2;
	public static final int STYLEABLE_89_ATTR_3 = 3;
	public static final int STYLEABLE_89_ATTR_4 = 4;
	public static final int STYLEABLE_89_ATTR_5 = 5;
	public static final int STYLEABLE_89_ATTR_6 = 6;
	public static final int STYLEABLE_89_ATTR_7 = 7;
	public static final int STYLEABLE_89_ATTR_8 = 8;
	public static final int STYLEABLE_89_ATTR_9 = 9;
	/**
	 * Value 10 is the last index (length 11 minus 1) and selects 2130969257.
	 */
	public static final int STYLEABLE_89_ATTR_10 = 10;
	public static final int[] STYLEABLE_90 = new int[]{
			2130969042, 2130969258
	};
	/**
	 * Twenty-three ids with no constants, ending with 2130969447 and 2130969450.
	 */
	public static final int[] STYLEABLE_91 = new int[]{
			16842964, 16842973, 16843039, 2130968929, 2130969042, 2130969085, 2130969087, 2130969089,
			2130969090, 2130969091, 2130969092, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
			2130969100, 2130969101, 2130969105, 2130969108, 2130969257, 2130969447, 2130969450
	};
	public static final int[] STYLEABLE_92 = new int[]{
			2130968766, 2130969555
	};
	public static final int[] STYLEABLE_93 = new int[]{
			2130968891, 2130968892, 2130968893, 2130969197, 2130969246, 2130969254, 2130969330, 2130969339,
			2130969350, 2130969631, 2130969632, 2130969633
	};
	public static final int[] STYLEABLE_94 = new int[]{
			16843126, 16843465, 2130969351
	};
	public static final int[] STYLEABLE_95 = new int[]{
			2130969501
	};
	public static final int[] STYLEABLE_96 = new int[]{
			16842972, 16843551, 2130969161, 2130969325, 2130969678
	};
	/**
	 * One id, named by STYLEABLE_97_ATTR_0.
	 */
	public static final int[] STYLEABLE_97 = new int[]{
			2130969241
	};
	/**
	 * Selects 2130969241, the same value as STYLEABLE_30[STYLEABLE_30_ATTR_1].
	 */
	public static final int STYLEABLE_97_ATTR_0 = 0;
	public static final int[] STYLEABLE_98 = new int[]{
			2130969301, 2130969675
	};
	public static final int[] STYLEABLE_99 = new int[]{
			2130969353, 2130969359
	};
	/**
	 * Twelve ids with no constants.
	 */
	public static final int[] STYLEABLE_100 = new int[]{
			16842948, 16842987, 16842993, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995,
			2130969123, 2130969418, 2130969483, 2130969493
	};
	public static final int[] STYLEABLE_101 = new int[]{
			2130969082
	};
	/**
	 * One id, 2130968678, named below.
	 */
	public static final int[] STYLEABLE_102 = new int[]{
			2130968678
	};
	/**
	 * Selects 2130968678, the value STYLEABLE_23 passes over between its positions 7 and 8.
	 */
	public static final int STYLEABLE_102_ATTR_0 = 0;
	/**
	 * Seventeen ids with no constants.
	 */
	public static final int[] STYLEABLE_103 = new int[]{
			16842970, 16843039, 16843296, 16843364, 2130968771, 2130968808, 2130968872, 2130969038,
			2130969070, 2130969120, 2130969402, 2130969403, 2130969437, 2130969438, 2130969513, 2130969522,
			2130969679
	};
	/**
	 * Ten ids, all named from 0 to 9.
	 */
	public static final int[] STYLEABLE_104 = new int[]{
			2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843,
			2130968844, 2130968845
	};
	public static final int STYLEABLE_104_ATTR_0 = 0;
	public static final int STYLEABLE_104_ATTR_1 = 1;
	public static final int STYLEABLE_104_ATTR_2 = 2;
	public static final int STYLEABLE_104_ATTR_3 = 3;
	public static final int STYLEABLE_104_ATTR_4 = 4;
	/**
	 * Value 5 selects 2130968841. 2130968840 is absent here, so positions 0 to 4 hold 2130968835
	 * plus k and positions 5 to 9 hold 2130968836 plus k.
	 */
	public static final int STYLEABLE_104_ATTR_5 = 5;
	public static final int STYLEABLE_104_ATTR_6 = 6;
	public static final int STYLEABLE_104_ATTR_7 = 7;
	public static final int STYLEABLE_104_ATTR_8 = 8;
	public static final int STYLEABLE_104_ATTR_9 = 9;
	/**
	 * Eleven ids with no constants; the first seven run 2130968823 to 2130968829 without a break.
	 */
	public static final int[] STYLEABLE_105 = new int[]{
			2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130969447,
			2130969450, 2130969510, 2130969511
	};
	/**
	 * Twenty-two ids with no constants.
	 */
	public static final int[] STYLEABLE_106 = new int[]{
			16842766, 16842788, 16843078, 16843486, 16843487, 2130969040, 2130969041, 2130969115, 2130969116,
			2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969601, 2130969602, 2130969603,
			2130969607, 2130969636, 2130969637, 2130969638, 2130969640
	};
	public static final int[] STYLEABLE_107 = new int[]{
			2130969480, 2130969481, 2130969482
	};
	/**
	 * Eight ids, all named from 0 to 7.
	 */
	public static final int[] STYLEABLE_108 = new int[]{
			16843039, 2130968614, 2130968633, 2130968657, 2130968660, 2130968661, 2130968929, 2130969247
	};
	public static final int STYLEABLE_108_ATTR_0 = 0;
	public static final int STYLEABLE_108_ATTR_1 = 1;
	public static final int STYLEABLE_108_ATTR_2 = 2;
	public static final int STYLEABLE_108_ATTR_3 = 3;
	public static final int STYLEABLE_108_ATTR_4 = 4;
	public static final int STYLEABLE_108_ATTR_5 = 5;
	public static final int STYLEABLE_108_ATTR_6 = 6;
	/**
	 * Value 7 is the last index and selects 2130969247.
	 */
	public static final int STYLEABLE_108_ATTR_7 = 7;
	public static final int[] STYLEABLE_109 = new int[]{
			16842930, 16843126, 16843131, 16843362, 2130969392
	};
	public static final int[] STYLEABLE_110 = new int[]{
			16842960, 2130968814
	};
	/**
	 * Same six ids, in the same order, as STYLEABLE_8.
	 */
	public static final int[] STYLEABLE_111 = new int[]{
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	/**
	 * One id, 16843161; only index 0 is valid.
	 */
	public static final int[] STYLEABLE_112 = new int[]{
			16843161
	};
	public static final int[] STYLEABLE_113 = new int[]{
			2130968873
	};
	public static final int[] STYLEABLE_114 = new int[]{
			16843044, 16843045, 16843074, 2130969462, 2130969491, 2130969524, 2130969525, 2130969527,
			2130969598, 2130969599, 2130969600, 2130969635, 2130969642, 2130969643
	};
	/**
	 * One id, 2130969672, also found at position 1 of STYLEABLE_73 and STYLEABLE_74.
	 */
	public static final int[] STYLEABLE_115 = new int[]{
			2130969672
	};
	/**
	 * Three ids with no constants; 16842994 at position 1 also opens STYLEABLE_7.
	 */
	public static final int[] STYLEABLE_116 = new int[]{
			16842754, 16842994, 16843087
	};
	/**
	 * Twenty-six ascending ids, all named from 0 to 25: 2130969528 to 2130969550 without a break,
	 * then 2130969552 to 2130969554.
	 */
	public static final int[] STYLEABLE_117 = new int[]{
			2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535,
			2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543,
			2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969552,
			2130969553, 2130969554
	};
	/**
	 * For k from 0 to 22, STYLEABLE_117_ATTR_k selects 2130969528 plus k, so ATTR_22 gives
	 * 2130969550.
	 */
	public static final int STYLEABLE_117_ATTR_0 = 0;
	public static final int STYLEABLE_117_ATTR_1 = 1;
	public static final int STYLEABLE_117_ATTR_2 = 2;
	public static final int STYLEABLE_117_ATTR_3 = 3;
	public static final int STYLEABLE_117_ATTR_4 = 4;
	public static final int STYLEABLE_117_ATTR_5 = 5;
	public static final int STYLEABLE_117_ATTR_6 = 6;
	public static final int STYLEABLE_117_ATTR_7 = 7;
	public static final int STYLEABLE_117_ATTR_8 = 8;
	public static final int STYLEABLE_117_ATTR_9 = 9;
	public static final int STYLEABLE_117_ATTR_10 = 10;
	public static final int STYLEABLE_117_ATTR_11 = 11;
	public static final int STYLEABLE_117_ATTR_12 = 12;
	public static final int STYLEABLE_117_ATTR_13 = 13;
	public static final int STYLEABLE_117_ATTR_14 = 14;
	public static final int STYLEABLE_117_ATTR_15 = 15;
	public static final int STYLEABLE_117_ATTR_16 = 16;
	public static final int STYLEABLE_117_ATTR_17 = 17;
	public static final int STYLEABLE_117_ATTR_18 = 18;
	public static final int STYLEABLE_117_ATTR_19 = 19;
	public static final int STYLEABLE_117_ATTR_20 = 20;
	public static final int STYLEABLE_117_ATTR_21 = 21;
	public static final int STYLEABLE_117_ATTR_22 = 22;
	/**
	 * From index 23 on, the ids are one higher than 2130969528 plus k: ATTR_23 gives 2130969552
	 * and ATTR_25 gives 2130969554.
	 */
	public static final int STYLEABLE_117_ATTR_23 = 23;
	public static final int STYLEABLE_117_ATTR_24 = 24;
	public static final int STYLEABLE_117_ATTR_25 = 25;
	/**
	 * Sixteen ids. Constants name positions 0 to 10, 12 and 14; positions 11 (16844165), 13
	 * (2130969032) and 15 (2130969588) take literal indices.
	 */
	public static final int[] STYLEABLE_118 = new int[]{
			16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969022, 2130969032, 2130969560, 2130969588
	};
	/**
	 * Values 0 to 5 select 16842901, 16842902, 16842903, 16842904, 16842906 and 16842907; with
	 * 16842905 absent, ATTR_4 gives 16842906.
	 */
	public static final int STYLEABLE_118_ATTR_0 = 0;
	public static final int STYLEABLE_118_ATTR_1 = 1;
	public static final int STYLEABLE_118_ATTR_2 = 2;
	public static final int STYLEABLE_118_ATTR_3 = 3;
	public static final int STYLEABLE_118_ATTR_4 = 4;
	public static final int STYLEABLE_118_ATTR_5 = 5;
	public static final int STYLEABLE_118_ATTR_6 = 6;
	public static final int STYLEABLE_118_ATTR_7 = 7;
	public static final int STYLEABLE_118_ATTR_8 = 8;
	public static final int STYLEABLE_118_ATTR_9 = 9;
	public static final int STYLEABLE_118_ATTR_10 = 10;
	/**
	 * Follows ATTR_10 with no name for index 11; 12 selects 2130969022.
	 */
	public static final int STYLEABLE_118_ATTR_12 = 12;
	/**
	 * Value 14 selects 2130969560; index 15 has no name here.
	 */
	public static final int STYLEABLE_118_ATTR_14 = 14;
	/**
	 * One id, named by STYLEABLE_119_ATTR_0.
	 */
	public static final int[] STYLEABLE_119 = new int[]{
			2130969586
	};
	/**
	 * Selects 2130969586.
	 */
	public static final int STYLEABLE_119_ATTR_0 = 0;
	/**
	 * Sixty-five ids. Constants name positions 0 to 54 and 57 to 64; positions 55 (2130969447) and
	 * 56 (2130969450) take literal indices.
	 */
	public static final int[] STYLEABLE_120 = new int[]{
			16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691,
			2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968846,
			2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968934, 2130968935, 2130968936,
			2130968937, 2130968938, 2130968939, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
			2130968949, 2130968950, 2130968954, 2130969044, 2130969045, 2130969046, 2130969047, 2130969054,
			2130969055, 2130969056, 2130969057, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
			2130969378, 2130969379, 2130969380, 2130969394, 2130969395, 2130969396, 2130969447, 2130969450,
			2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969519, 2130969520, 2130969521
	};
	/**
	 * Value 0 selects 16842766. ATTR_5 through ATTR_15 select 2130968688 to 2130968698 without a
	 * break, that is 2130968683 plus k.
	 */
	public static final int STYLEABLE_120_ATTR_0 = 0;
	public static final int STYLEABLE_120_ATTR_1 = 1;
	public static final int STYLEABLE_120_ATTR_2 = 2;
	public static final int STYLEABLE_120_ATTR_3 = 3;
	public static final int STYLEABLE_120_ATTR_4 = 4;
	public static final int STYLEABLE_120_ATTR_5 = 5;
	public static final int STYLEABLE_120_ATTR_6 = 6;
	public static final int STYLEABLE_120_ATTR_7 = 7;
	public static final int STYLEABLE_120_ATTR_8 = 8;
	public static final int STYLEABLE_120_ATTR_9 = 9;
	public static final int STYLEABLE_120_ATTR_10 = 10;
	public static final int STYLEABLE_120_ATTR_11 = 11;
	public static final int STYLEABLE_120_ATTR_12 = 12;
	public static final int STYLEABLE_120_ATTR_13 = 13;
	public static final int STYLEABLE_120_ATTR_14 = 14;
	/**
	 * Value 16 selects 2130968846, where the run of 2130968683 plus k ends.
	 */
	public static final int STYLEABLE_120_ATTR_15 = 15;
	public static final int STYLEABLE_120_ATTR_16 = 16;
	public static final int STYLEABLE_120_ATTR_17 = 17;
	public static final int STYLEABLE_120_ATTR_18 = 18;
	public static final int STYLEABLE_120_ATTR_19 = 19;
	public static final int STYLEABLE_120_ATTR_20 = 20;
	public static final int STYLEABLE_120_ATTR_21 = 21;
	public static final int STYLEABLE_120_ATTR_22 = 22;
	public static final int STYLEABLE_120_ATTR_23 = 23;
	public static final int STYLEABLE_120_ATTR_24 = 24;
	public static final int STYLEABLE_120_ATTR_25 = 25;
	public static final int STYLEABLE_120_ATTR_26 = 26;
	public static final int STYLEABLE_120_ATTR_27 = 27;
	public static final int STYLEABLE_120_ATTR_28 = 28;
	public static final int STYLEABLE_120_ATTR_29 = 29;
	public static final int STYLEABLE_120_ATTR_30 = 30;
	public static final int STYLEABLE_120_ATTR_31 = 31;
	public static final int STYLEABLE_120_ATTR_32 = 32;
	public static final int STYLEABLE_120_ATTR_33 = 33;
	public static final int STYLEABLE_120_ATTR_34 = 34;
	public static final int STYLEABLE_120_ATTR_35 = 35;
	public static final int STYLEABLE_120_ATTR_36 = 36;
	public static final int STYLEABLE_120_ATTR_37 = 37;
	public static final int STYLEABLE_120_ATTR_38 = 38;
	public static final int STYLEABLE_120_ATTR_39 = 39;
	public static final int STYLEABLE_120_ATTR_40 = 40;
	public static final int STYLEABLE_120_ATTR_41 = 41;
	public static final int STYLEABLE_120_ATTR_42 = 42;
	public static final int STYLEABLE_120_ATTR_43 = 43;
	public static final int STYLEABLE_120_ATTR_44 = 44;
	public static final int STYLEABLE_120_ATTR_45 = 45;
	public static final int STYLEABLE_120_ATTR_46 = 46;
	public static final int STYLEABLE_120_ATTR_47 = 47;
	public static final int STYLEABLE_120_ATTR_48 = 48;
	public static final int STYLEABLE_120_ATTR_49 = 49;
	public static final int STYLEABLE_120_ATTR_50 = 50;
	public static final int STYLEABLE_120_ATTR_51 = 51;
	public static final int STYLEABLE_120_ATTR_52 = 52;
	public static final int STYLEABLE_120_ATTR_53 = 53;
	/**
	 * Value 54 selects 2130969396, the last named id before the unnamed positions 55 and 56.
	 */
	public static final int STYLEABLE_120_ATTR_54 = 54;
	/**
	 * Value 57 follows ATTR_54 directly and selects 2130969496.
	 */
	public static final int STYLEABLE_120_ATTR_57 = 57;
	public static final int STYLEABLE_120_ATTR_58 = 58;
	public static final int STYLEABLE_120_ATTR_59 = 59;
	public static final int STYLEABLE_120_ATTR_60 = 60;
	public static final int STYLEABLE_120_ATTR_61 = 61;
	public static final int STYLEABLE_120_ATTR_62 = 62;
	public static final int STYLEABLE_120_ATTR_63 = 63;
	/**
	 * Value 64 is the last index (length 65 minus 1) and selects 2130969521.
	 */
	public static final int STYLEABLE_120_ATTR_64 = 64;
	/**
	 * Three ids, all named; 16842804 opens it as it does several other arrays.
	 */
	public static final int[] STYLEABLE_121 = new int[]{
			16842804, 2130968940, 2130968941
	};
	public static final int STYLEABLE_121_ATTR_0 = 0;
	public static final int STYLEABLE_121_ATTR_1 = 1;
	/**
	 * Value 2 selects 2130968941.
	 */
	public static final int STYLEABLE_121_ATTR_2 = 2;
	/**
	 * Thirty ids with no constants.
	 */
	public static final int[] STYLEABLE_122 = new int[]{
			16842927, 16843072, 2130968707, 2130968779, 2130968780, 2130968817, 2130968818, 2130968819,
			2130968820, 2130968821, 2130968822, 2130969216, 2130969217, 2130969248, 2130969257, 2130969333,
			2130969334, 2130969392, 2130969514, 2130969516, 2130969517, 2130969611, 2130969615, 2130969616,
			2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622
	};
	public static final int[] STYLEABLE_123 = new int[]{
			16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660
	};
	/**
	 * Eleven ids with no constants: nine consecutive ones, 16843552 to 16843560, then 16843770 and
	 * 16843840.
	 */
	public static final int[] STYLEABLE_124 = new int[]{
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840
	};
	public static final int[] STYLEABLE_125 = new int[]{
			16842960, 2130968649, 2130968810, 2130968811, 2130968925, 2130969122, 2130969322, 2130969369,
			2130969494, 2130969644, 2130969646
	};
	/**
	 * Five ids with no constants; 2130968814 at position 0 also sits at position 1 of
	 * STYLEABLE_110.
	 */
	public static final int[] STYLEABLE_126 = new int[]{
			2130968814, 2130969411, 2130969412, 2130969413, 2130969414
	};
	public static final int[] STYLEABLE_127 = new int[]{
			16842752, 16842970, 2130969355, 2130969358, 2130969590
	};
	/**
	 * Three ids, 16842964, 2130968660 and 2130968661, equal to positions 0, 6 and 7 of
	 * STYLEABLE_68, with no constants.
	 */
	public static final int[] STYLEABLE_128 = new int[]{
			16842964, 2130968660, 2130968661
	};
	/**
	 * One id, 16842948, which also opens STYLEABLE_35, STYLEABLE_36, STYLEABLE_38, STYLEABLE_60
	 * and STYLEABLE_100.
	 */
	public static final int[] STYLEABLE_129 = new int[]{
			16842948
	};
	/**
	 * Three ids with no constants; 16842960 opens it, and 16842994 at position 1 is also at
	 * position 1 of STYLEABLE_116.
	 */
	public static final int[] STYLEABLE_130 = new int[]{
			16842960, 16842994, 16842995
	};
}
