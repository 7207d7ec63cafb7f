package com.renledor.mec.helper.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout subclass that adds no behaviour. Its three constructors just pass their arguments
 * on, so it can be built in code or inflated from XML.
 */
public class TipsContainer extends FrameLayout {

  public TipsContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public TipsContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TipsContainer(Context context) {
    super(context);
  }
}
