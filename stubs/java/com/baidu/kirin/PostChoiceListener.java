/* Stand-in for the Baidu Kirin update SDK's choice listener (not served by any registry): told the user's answer to an update. */
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {

    void postUpdateChoiceResponse(JSONObject response);
}
