package com.lorvinex.entity;

import java.util.LinkedHashMap;

/** The addresses the parse page works with, by name, as the config gives them. */
public class FunctionUrls extends LinkedHashMap<String, String> {
}
