/*
 * A mutable holder for one string, starting as "" rather than null.
 */
package com.qihoo.gamead.entity;

public class TextHolder{
    public String text = "";	
}
