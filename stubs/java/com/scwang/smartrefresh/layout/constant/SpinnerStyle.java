// Stand-in for SmartRefreshLayout's header/footer styles; the stand-in layout draws them all alike.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
