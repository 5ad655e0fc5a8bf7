/* Stand-in for the GL engine's shared parameters: the current render view. */
package com.seu.magicfilter.utils;

import com.seu.magicfilter.widget.base.MagicBaseView;

public class MagicParams {

    public static MagicBaseView magicBaseView;
}
