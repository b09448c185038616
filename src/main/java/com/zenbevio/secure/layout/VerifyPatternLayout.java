package com.zenbevio.secure.layout;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui.PatternView;
import com.zenbevio.secure.widget.PatternLayout;

/**
 * Pattern screen: the preview of the first drawing, the hint, the drawing grid and the
 * forgotten-pattern link.
 */
public class VerifyPatternLayout extends Column {
    public VerifyPatternLayout(BaseActivity activity) {
        super(activity);
        add(new PatternView(activity), Ids.PATTERN_VIEW);
        text(Ids.PATTERN_TITLE, "");
        add(new PatternLayout(activity), Ids.PATTERN_LAYOUT);
        text(Ids.ID_CARD_LINK, "忘记手势密码？");
    }
}
