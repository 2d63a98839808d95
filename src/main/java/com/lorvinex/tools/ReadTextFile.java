/*
 * Gathers the stream into memory in 4096-byte reads and decodes the bytes as UTF-8. The stream is
 * closed even if reading fails.
 */
package com.lorvinex.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole UTF-8 text stream. */
public class ReadTextFile {
	public static String readTextFile(InputStream inputStream) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which stops the loop.
			while ((n = inputStream.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			inputStream.close();
		}
	}
}
