/*
 * Tables of int constants grouped into named arrays, plus two index constants into pluginAttrs.
 * Each array is a fixed ordered list, so an entry's position is its index, and any code reading
 * index i depends on that order staying unchanged.
 */
package com.dordarex.android.view.edittextplugins;

public final class StyleableResourceIds {
    
    /**
     * Has two entries, so only indexes 0 and 1 are valid; counterMaxLength and expandedMaxLines
     * below point at them.
     */
    public static final int[] pluginAttrs = new int[]{2130772051, 2130772052};
    /**
     * Indexes into pluginAttrs: the counter's maximum length and the expanded maximum line count.
     */
    public static final int expandedMaxLines = 1;
    /**
     * Reordering pluginAttrs without swapping these two index values would make each constant read
     * the other's entry.
     */
    public static final int counterMaxLength = 0;

    /**
     * Values within each array run in ascending order, as here. Some values recur across arrays;
     * for example, the last entry of ActionBar also appears in Theme.
     */
    public static final int[] ActionBar = new int[]{2130771969, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
            2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130772220};
    /**
     * One-entry array whose only valid index is 0; its value is the same as the first entry of
     * LinearLayoutCompat_Layout.
     */
    public static final int[] ActionBarLayout = new int[]{16842931};
    public static final int[] ActionMenuItemView = new int[]{16843071};
    /**
     * Empty array, so reading any index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ActionMenuView = new int[0];
    public static final int[] ActionMode = new int[]{2130771969, 2130771975, 2130771976, 2130771980, 2130771982,
            2130771996};
    public static final int[] ActivityChooserView = new int[]{2130771997, 2130771998};
    public static final int[] AlertDialog = new int[]{16842994, 2130772002, 2130772003, 2130772004, 2130772005,
            2130772006};
    /**
     * Its second value matches the last entry of TextAppearance.
     */
    public static final int[] AppCompatTextView = new int[]{16842804, 2130772010};
    public static final int[] DrawerArrowToggle = new int[]{2130772059, 2130772060, 2130772061, 2130772062,
            2130772063, 2130772064, 2130772065, 2130772066};
    public static final int[] LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048,
            2130771979, 2130772074, 2130772075, 2130772076};
    public static final int[] LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ListPopupWindow = new int[]{16843436, 16843437};
    public static final int[] MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772099, 2130772100,
            2130772101, 2130772102};
    public static final int[] MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130772103};
    /**
     * Starts with the same value as Spinner.
     */
    public static final int[] PopupWindow = new int[]{16843126, 2130772117};
    public static final int[] PopupWindowBackgroundState = new int[]{2130772118};
    public static final int[] SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130772126,
            2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134,
            2130772135, 2130772136, 2130772137, 2130772138};
    /**
     * Its last value also appears in ActionBar and Toolbar.
     */
    public static final int[] Spinner = new int[]{16843126, 16843131, 16843362, 2130771995};
    public static final int[] SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130772147, 2130772148,
            2130772149, 2130772150, 2130772151, 2130772152, 2130772153};
    public static final int[] TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 2130772010};
    public static final int[] Theme = new int[]{16842839, 16842926, 2130772174, 2130772175, 2130772176,
            2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184,
            2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192,
            2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200,
            2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208,
            2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216,
            2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224,
            2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232,
            2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240,
            2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248,
            2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256,
            2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264,
            2130772265, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272,
            2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772279};
    public static final int[] Toolbar = new int[]{16842927, 16843072, 2130771971, 2130771974, 2130771978,
            2130771990, 2130771991, 2130771992, 2130771993, 2130771995, 2130772282, 2130772283, 2130772284,
            2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292,
            2130772293, 2130772294, 2130772295, 2130772296};
    /**
     * Its second value matches the first entry of SearchView.
     */
    public static final int[] View = new int[]{16842752, 16842970, 2130772297, 2130772298, 2130772299};
    /**
     * Its second value matches the first entry of AlertDialog.
     */
    public static final int[] ViewStubCompat = new int[]{16842960, 16842994, 16842995};
    
}
