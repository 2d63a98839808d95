package com.lorvinex.tools;

import java.io.Serializable;

/** What a share sends: text, link and picture, and what is shared (for the growth points). */
public class TtkShare implements Serializable {
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private int type;
	private int target_type;
	private int movieId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTarget_type() {
		return target_type;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	/** No share names a target: the growth report sends none. */
	public int getTargetId() {
		return 0;
	}

	public String getTargetName() {
		return null;
	}

	public int getMovieId() {
		return movieId;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	/** No share has a picture file: the picture is the image address or the bitmap. */
	public java.io.File getFile() {
		return null;
	}


	/** A picture to share; not sent with the share data. */
	private transient android.graphics.Bitmap bitmap;

	public android.graphics.Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
