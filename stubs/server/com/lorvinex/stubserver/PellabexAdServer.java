/*
 * Stand-in for the ad server of the bundled protobuf ad SDK (com.pellabex.ads.BaseAdView), which
 * can't be had: POST /pellabex/ad reads a MobadsRequest and answers a MobadsResponse with one plain
 * ad (its HTML snippet, ad type and impression time) for a slot listed in pellabex-slots.json, or
 * the file's error code for any other slot.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.pellabex.ads.entity.YCModel$Ad;
import com.pellabex.ads.entity.YCModel$MobadsRequest;
import com.pellabex.ads.entity.YCModel$MobadsResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class PellabexAdServer implements HttpHandler {

	private final JsonObject data;

	PellabexAdServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(
				Paths.get("stubs/server/com/lorvinex/stubserver/pellabex-slots.json")), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		YCModel$MobadsRequest request = YCModel$MobadsRequest.parseFrom(ex.getRequestBody());
		String slotId = request.getAdspacekey();
		JsonObject slot = data.getAsJsonObject("slots").getAsJsonObject(slotId);
		YCModel$MobadsResponse response;
		if (slot == null) {
			response = YCModel$MobadsResponse.newBuilder()
					.setErrorCode(data.get("unknownSlotError").getAsLong())
					.build();
		} else {
			response = YCModel$MobadsResponse.newBuilder()
					.addAds(YCModel$Ad.newBuilder()
							.setAdSpacekey(slotId)
							.setHtmlSnippet(ByteString.copyFromUtf8(slot.get("html").getAsString()))
							.build())
					.setAdtype(slot.get("adtype").getAsInt())
					.setImpressionTime(slot.get("impressionTime").getAsInt())
					.build();
		}
		ReplacementServer.send(ex, 200, "application/x-protobuf", response.toByteArray());
	}
}
