package com.lorvinex.download.exceptions;

/** The server holds no source of the video any more. */
public class SourceInvalidException extends Exception {
	public SourceInvalidException(String message) {
		super(message);
	}
}
