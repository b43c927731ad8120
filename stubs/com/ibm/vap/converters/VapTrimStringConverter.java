package com.ibm.vap.converters;

/**
 * Stand-in for the persister's string converter (not the original library's class): strings are
 * stored as given and trimmed when read back. Null stays null.
 */
public class VapTrimStringConverter
    extends VapAbstractConverter
{
    private static final VapTrimStringConverter singleton = new VapTrimStringConverter();

    public static VapTrimStringConverter singleton() {
        return singleton;
    }

    public Object dataFrom(Object object) {
        return object;
    }

    public Object objectFrom(Object data) {
        return data == null ? null : ((String) data).trim();
    }
}
