/*
 * Replacement for the image and landing-page hosts of the third-party ad SDKs, whose stand-ins
 * (stubs/java, AdFill) give every ad the image /standin/ad.png and the landing page
 * /standin/landing.html: a plain solid image and a plain page.
 */
package com.lorvinex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class StandInAdServer implements HttpHandler {

	private final byte[] image;

	StandInAdServer() throws IOException {
		BufferedImage solid = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < solid.getHeight(); y++) {
			for (int x = 0; x < solid.getWidth(); x++) {
				solid.setRGB(x, y, 0x3F51B5);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(solid, "png", out);
		image = out.toByteArray();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/standin/ad.png")) {
			ReplacementServer.send(ex, 200, "image/png", image);
		} else if (path.equals("/standin/landing.html")) {
			ReplacementServer.send(ex, 200, "text/html; charset=utf-8",
					"<html><body><h1>Ad</h1></body></html>".getBytes(StandardCharsets.UTF_8));
		} else {
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
		}
	}
}
