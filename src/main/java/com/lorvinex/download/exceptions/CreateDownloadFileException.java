package com.lorvinex.download.exceptions;

/** The file of a download could not be made (the storage is missing or full). */
public class CreateDownloadFileException extends Exception {
	public CreateDownloadFileException(String message) {
		super(message);
	}
}
