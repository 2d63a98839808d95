package com.lorvinex.ttkvod.web;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.LorviNexUrl;

/** The web game page of the config (web_game), given the user's parameters. */
public class WebGameActivity extends WebActivity {
	@Override
	protected String getUrl() {
		return LorviNexUrl.getParamActionUrl(TTKVodConfig.getDynamicConfig().getWeb_game(), null);
	}
}
