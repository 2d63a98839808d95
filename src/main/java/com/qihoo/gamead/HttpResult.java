package com.qihoo.gamead;

/**
 * Status code and body of one HTTP answer; statusCode is -1 when no answer came.
 */
public class HttpResult {
    public int statusCode = -1;
    public String body;
}
