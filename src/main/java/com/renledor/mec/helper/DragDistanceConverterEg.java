package com.renledor.mec.helper;

import com.dinuscxj.refresh.IDragDistanceConverter;

/**
 * The sample of drag distance converter
 */
public class DragDistanceConverterEg implements IDragDistanceConverter {

  @Override
  public float convert(float scrollDistance, float refreshDistance) {
    // The content moves half as far as the finger, so 200 px of drag gives 100; refreshDistance is
    // not used.
    return scrollDistance * 0.5f;
  }
}
