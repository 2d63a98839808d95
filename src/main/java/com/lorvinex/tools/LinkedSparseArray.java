package com.lorvinex.tools;

import java.util.ArrayList;
import java.util.List;

/** A map of int keys that keeps its entries in the order they were put (or at a given index). */
public class LinkedSparseArray<T> {
	private final List<Integer> keys = new ArrayList<Integer>();
	private final List<T> values = new ArrayList<T>();

	/** Puts at the end, or replaces the value in place when the key is there. */
	public void put(int key, T value) {
		int index = keys.indexOf(key);
		if (index >= 0) {
			values.set(index, value);
		} else {
			keys.add(key);
			values.add(value);
		}
	}

	/** Puts at the index (the end when it is out of range), taking out the key's old entry. */
	public void put(int key, T value, int index) {
		remove(key);
		if (index < 0 || index > keys.size()) {
			index = keys.size();
		}
		keys.add(index, key);
		values.add(index, value);
	}

	public T get(int key) {
		int index = keys.indexOf(key);
		return index < 0 ? null : values.get(index);
	}

	public T valueAt(int index) {
		return values.get(index);
	}

	public int size() {
		return keys.size();
	}

	public void remove(int key) {
		int index = keys.indexOf(key);
		if (index >= 0) {
			keys.remove(index);
			values.remove(index);
		}
	}

	public int indexOfKey(int key) {
		return keys.indexOf(key);
	}

	public void clear() {
		keys.clear();
		values.clear();
	}
}
