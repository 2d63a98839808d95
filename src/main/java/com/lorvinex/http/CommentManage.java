package com.lorvinex.http;

import com.lorvinex.ttkvod.usercomment.MovieCommentInfo;
import com.lorvinex.ttkvod.usercomment.MovieCommentListData;

import java.util.Map;

/** Requests of the comments on movies. */
public class CommentManage extends XyHttpManage {
	private static CommentManage mCommentManage;

	public static CommentManage getInstance() {
		if (mCommentManage == null) {
			mCommentManage = new CommentManage();
		}
		return mCommentManage;
	}

	private CommentManage() {
		super(XyHttpManage.mApplication);
	}

	/** A page of a movie's comments (MovieCommentListData), sort 1 newest first, 2 most liked first. */
	public void getMovieTypeComment(int movieId, int type, int sort, int page, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", movieId);
		params.put("type", type);
		params.put("sort", sort);
		params.put("page", page);
		requestGetHttp(MovieCommentListData.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=comment&a=list", params), listener);
	}

	/** The comments the signed-in user sent on any movie, newest first, with their movies (MovieCommentInfo.ListResult). */
	public void getUserComment(OnHttpResponseListener listener) {
		requestGetHttp(MovieCommentInfo.ListResult.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=comment&a=user", LorviNexUrl.getParamsMap()), listener);
	}

	/** Posts a comment on a movie; the answer holds the new comment (MovieCommentInfo.Result). */
	public void sendComment(int movieId, int type, int replyId, String content, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("mid", movieId);
		params.put("type", type);
		params.put("reply_id", replyId);
		params.put("content", content);
		requestPostHttp(params, MovieCommentInfo.Result.class, LorviNexUrl.getActionUrl(3, "index.php?c=comment&a=send"), listener);
	}

	/** Likes a comment; the answer holds the comment as it now stands (MovieCommentInfo.Result). */
	public void likeComment(int commentId, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("id", commentId);
		requestPostHttp(params, MovieCommentInfo.Result.class, LorviNexUrl.getActionUrl(3, "index.php?c=comment&a=like"), listener);
	}
}
