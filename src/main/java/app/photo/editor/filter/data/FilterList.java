package app.photo.editor.filter.data;

import com.seu.magicfilter.filter.helper.MagicFilterType;

/**
 * The filters the editors offer, in list order; the first is no filter.
 */
public class FilterList {

    /**
     * One shared array in enum declaration order; a write to it changes it for every user.
     */
    public static final MagicFilterType[] filterTypes = MagicFilterType.values();
}
