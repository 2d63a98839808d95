/* Stand-in for Umeng share's platform list (not served by any registry): the platforms the app shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
