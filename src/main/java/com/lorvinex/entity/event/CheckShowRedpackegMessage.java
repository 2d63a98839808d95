package com.lorvinex.entity.event;

/** Posted to have the main screen check again whether the red packet may show. */
public class CheckShowRedpackegMessage {
}
