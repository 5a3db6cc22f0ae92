/*
 * Holds 27 public int arrays of fixed values, one per named group. Within every array the values
 * rise strictly with no repeats, while one value may appear in several arrays. Inserting or
 * removing an entry shifts the index of each later entry in that array, and final fixes only each
 * array reference, so the elements stay writable and every reader shares them.
 */
package resources;

public abstract class StyleableIds {
    /**
     * 29 entries in ascending order; 2130903142 through 2130903147, 2130903255, 2130903298,
     * 2130903340 and 2130903405 also appear in iconAttrs.
     */
    public static final int[] themeAttrs = {
        2130903096, 2130903097, 2130903098, 2130903142, 2130903143,
        2130903144, 2130903145, 2130903146, 2130903147, 2130903150,
        2130903166, 2130903171, 2130903190, 2130903219, 2130903220,
        2130903221, 2130903222, 2130903223, 2130903230, 2130903233,
        2130903255, 2130903280, 2130903298, 2130903302, 2130903303,
        2130903340, 2130903343, 2130903405, 2130903414
    };
    /**
     * switchAttrs, checkableAttrs and rangeAttrs each hold a single value, so index 0 is their
     * only valid position.
     */
    public static final int[] switchAttrs = {16842931};
    public static final int[] checkableAttrs = {16843071};
    /**
     * Every entry except 2130903124 also appears in themeAttrs.
     */
    public static final int[] buttonAttrs = {
        2130903096, 2130903097, 2130903124,
        2130903219, 2130903343, 2130903414
    };
    public static final int[] comboAttrs = {
        16842994, 2130903110, 2130903111,
        2130903244, 2130903245, 2130903276,
        2130903326, 2130903327
    };
    public static final int[] seekBarAttrs = {16843033, 2130903334, 2130903403, 2130903404};
    public static final int[] progressAttrs = {16843074, 2130903400, 2130903401, 2130903402};
    /**
     * colorGroupAttrs and textAttrs both start with 16842804.
     */
    public static final int[] colorGroupAttrs = {
        16842804, 16843117, 16843118, 16843119,
        16843120, 16843666, 16843667
    };
    /**
     * Contains 2130903204, 2130903214, 2130903383 and 2130903394, the same four values that end
     * surfaceAttrs.
     */
    public static final int[] textAttrs = {
        16842804, 2130903091, 2130903092, 2130903093,
        2130903094, 2130903095, 2130903175, 2130903176,
        2130903177, 2130903178, 2130903180, 2130903181,
        2130903182, 2130903183, 2130903193, 2130903202,
        2130903204, 2130903214, 2130903235, 2130903239,
        2130903383, 2130903394
    };
    /**
     * The largest array, with 127 entries; runs of consecutive values such as 2130903041 through
     * 2130903053 sit beside gaps, so an entry's index cannot be worked out from its value and has
     * to be found by position.
     */
    public static final int[] layoutAttrs = {
        16842839, 16842926, 2130903041, 2130903042, 2130903043,
        2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
        2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
        2130903055, 2130903056, 2130903057, 2130903058, 2130903059,
        2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
        2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
        2130903070, 2130903071, 2130903072, 2130903073, 2130903076,
        2130903080, 2130903081, 2130903082, 2130903083, 2130903090,
        2130903102, 2130903103, 2130903104, 2130903105, 2130903106,
        2130903107, 2130903113, 2130903114, 2130903120, 2130903121,
        2130903129, 2130903130, 2130903131, 2130903132, 2130903133,
        2130903134, 2130903135, 2130903136, 2130903137, 2130903139,
        2130903148, 2130903163, 2130903164, 2130903165, 2130903172,
        2130903174, 2130903185, 2130903186, 2130903187, 2130903188,
        2130903189, 2130903221, 2130903229, 2130903240, 2130903241,
        2130903242, 2130903243, 2130903246, 2130903247, 2130903248,
        2130903249, 2130903250, 2130903251, 2130903252, 2130903253,
        2130903254, 2130903289, 2130903290, 2130903291, 2130903297,
        2130903299, 2130903307, 2130903308, 2130903309, 2130903310,
        2130903318, 2130903319, 2130903320, 2130903321, 2130903330,
        2130903331, 2130903348, 2130903384, 2130903385, 2130903386,
        2130903387, 2130903388, 2130903389, 2130903390, 2130903391,
        2130903392, 2130903393, 2130903415, 2130903416, 2130903417,
        2130903418, 2130903425, 2130903427, 2130903428, 2130903429,
        2130903430, 2130903431, 2130903432, 2130903433, 2130903434,
        2130903435, 2130903436
    };
    public static final int[] rangeAttrs = {2130903084};
    public static final int[] sliderAttrs = {16843016, 2130903117, 2130903118, 2130903119};
    public static final int[] toggleAttrs = {16843015, 2130903108, 2130903115, 2130903116};
    public static final int[] imageAttrs = {
        16842927, 16842948, 16843046, 16843047, 16843048,
        2130903171, 2130903173, 2130903258, 2130903324
    };
    public static final int[] dividerAttrs = {16843436, 16843437};
    /**
     * viewAttrs and frameAttrs share 16842766, 16842960, 16843156, 16843230 and 16843231, but
     * frameAttrs lacks 16843232, which ends viewAttrs.
     */
    public static final int[] viewAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] frameAttrs = {
        16842754, 16842766, 16842960, 16843014, 16843156,
        16843230, 16843231, 16843233, 16843234, 16843235,
        16843236, 16843237, 16843375, 2130903054, 2130903074,
        2130903075, 2130903086, 2130903141, 2130903224, 2130903225,
        2130903283, 2130903323, 2130903419
    };
    public static final int[] gridAttrs = {
        16842926, 16843052, 16843053, 16843054, 16843055,
        16843056, 16843057, 2130903301, 2130903338
    };
    public static final int[] scrollAttrs = {16843126, 16843465, 2130903284};
    public static final int[] tabAttrs = {2130903285, 2130903288};
    /**
     * Ends with 2130903298, a value that themeAttrs and iconAttrs also hold.
     */
    public static final int[] cardAttrs = {16842930, 16843126, 16843131, 16843362, 2130903298};
    public static final int[] listAttrs = {
        16843044, 16843045, 16843074, 2130903325,
        2130903333, 2130903346, 2130903347, 2130903349,
        2130903397, 2130903398, 2130903399, 2130903420,
        2130903421, 2130903422
    };
    public static final int[] surfaceAttrs = {
        16842901, 16842902, 16842903, 16842904, 16842906,
        16842907, 16843105, 16843106, 16843107, 16843108,
        16843692, 16844165, 2130903204, 2130903214,
        2130903383, 2130903394
    };
    /**
     * 30 entries, the second-largest array after layoutAttrs.
     */
    public static final int[] iconAttrs = {
        16842927, 16843072, 2130903109, 2130903125, 2130903126,
        2130903142, 2130903143, 2130903144, 2130903145, 2130903146,
        2130903147, 2130903255, 2130903256, 2130903257, 2130903259,
        2130903278, 2130903279, 2130903298, 2130903340, 2130903341,
        2130903342, 2130903405, 2130903406, 2130903407, 2130903408,
        2130903409, 2130903410, 2130903411, 2130903412, 2130903413
    };
    public static final int[] fontAttrs = {16842752, 16842970, 2130903286, 2130903287, 2130903395};
    public static final int[] badgeAttrs = {16842964, 2130903099, 2130903100};
    /**
     * Ends with the adjacent values 16842994 and 16842995, the first of which also opens
     * comboAttrs.
     */
    public static final int[] chipAttrs = {16842960, 16842994, 16842995};
}
