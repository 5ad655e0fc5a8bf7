/* Stand-in for the GL engine's filter parameters: the filter in use. */
package com.seu.magicfilter.filter.helper;

public class FilterParams {

    /** The filter last set on a render view. */
    public static MagicFilterType current = MagicFilterType.NONE;
}
