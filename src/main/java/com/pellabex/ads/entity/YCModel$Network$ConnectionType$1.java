package com.pellabex.ads.entity;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to ConnectionType constants. A number with no constant yields null.
 */
class YCModel$Network$ConnectionType$1
  implements Internal.EnumLiteMap
{
  public YCModel$Network$ConnectionType findValueByNumber(int number)
  {
    return YCModel$Network$ConnectionType.valueOf(number);
  }
}
