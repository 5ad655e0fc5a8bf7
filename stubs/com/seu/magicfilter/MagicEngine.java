/* Stand-in for the GL filter and beauty engine's entry point, a renderer no registry serves: a plain
 * engine bound to one image view; the beauty level it sets smooths what that view renders. */
package com.seu.magicfilter;

import com.seu.magicfilter.utils.MagicParams;
import com.seu.magicfilter.widget.base.MagicBaseView;

public class MagicEngine {

    private static MagicEngine instance;

    private final MagicBaseView view;

    private MagicEngine(MagicBaseView view) {
        this.view = view;
    }

    /** The engine built last, or null before any was built. */
    public static MagicEngine getInstance() {
        return instance;
    }

    /** Sets the beauty (skin smoothing) level, 0 for none. */
    public void setBeautyLevel(int level) {
        view.setBeautyLevel(level);
    }

    /** Builds the engine for a view, which becomes the current render view. */
    public static class Builder {

        public MagicEngine build(MagicBaseView view) {
            MagicParams.magicBaseView = view;
            instance = new MagicEngine(view);
            return instance;
        }
    }
}
