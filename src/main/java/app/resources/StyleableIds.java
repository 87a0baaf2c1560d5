/*
 * Holds fixed int arrays of attribute identifiers and no behaviour; the class is abstract and has
 * only static members.
 */
package app.resources;

/**
 * Contains public static final int[] fields for attrs and styleables.
 */
public abstract class StyleableIds {
    /**
     * attrsPrimary and attrsQuaternary both begin with 16842927.
     */
    public static final int[] attrsPrimary = {
            16842927, 2130837547, 2130837548, 2130837677
    };
    /**
     * attrsSecondary (7 entries) and attrsQuinary (25 entries) are each ascending. Together they
     * cover every value from 2130837784 to 2130837815 exactly once, 32 in all.
     */
    public static final int[] attrsSecondary = {
            2130837785, 2130837787, 2130837797, 2130837798,
            2130837809, 2130837810, 2130837813
    };
    public static final int[] attrsTertiary = {
            2130837643, 2130837644
    };
    public static final int[] attrsQuaternary = {
            16842927, 16843639
    };
    public static final int[] attrsQuinary = {
            2130837784, 2130837786, 2130837788, 2130837789,
            2130837790, 2130837791, 2130837792, 2130837793,
            2130837794, 2130837795, 2130837796, 2130837799,
            2130837800, 2130837801, 2130837802, 2130837803,
            2130837804, 2130837805, 2130837806, 2130837807,
            2130837808, 2130837811, 2130837812, 2130837814,
            2130837815
    };
}
