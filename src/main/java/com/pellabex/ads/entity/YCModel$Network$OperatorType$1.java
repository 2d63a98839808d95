package com.pellabex.ads.entity;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to OperatorType constants through OperatorType.valueOf(int).
 */
class YCModel$Network$OperatorType$1
  implements Internal.EnumLiteMap
{
  public YCModel$Network$OperatorType findValueByNumber(int number)
  {
    return YCModel$Network$OperatorType.valueOf(number);
  }
}
