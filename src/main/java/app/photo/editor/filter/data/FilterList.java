package app.photo.editor.filter.data;

/**
 * The filters the editors offer, in list order; the first is no filter.
 */
public class FilterList {

    public static final c.i.a.d.c.b_2[] filterTypes = c.i.a.d.c.b_2.values();
}
