package com.ibm.vap.converters;

/**
 * Stand-in for the persister's converter base (not the original library's class): converts
 * between a bean field's value and the value stored in its column.
 */
public abstract class VapAbstractConverter
{
    /** The column value for a field value. */
    public abstract Object dataFrom(Object object);

    /** The field value for a column value. */
    public abstract Object objectFrom(Object data);
}
