package com.bradero.model;

import android.graphics.Color;

import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.main.StringResources;

import java.util.Map;

public class Category {

	/**
	 * Computed once when the class loads, so App's context must be available then. parseColor
	 * throws IllegalArgumentException on a malformed value.
	 */
	public static final int DEFAULT_COLOR = Color.parseColor(App.getContext().getString(StringResources.default_category_color));

	private String name;
	private int id;
	private int colorKey;

	public Category(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getColorKey() {
		return colorKey;
	}

	public void setColorKey(int colorKey) {
		this.colorKey = colorKey;
	}

	/**
	 * @return the android color resource id to get this category color
	 */
	public int getColorResourceId() {
		// colorKey defaults to 0. A key with no mapping gives 0.
		Integer resId = AppDefaults.iconResources.get(colorKey);
        return resId == null ? 0 : resId;
	}

	/**
	 * Sets the color key whose resource id matches the given one.
	 */
	public void setColorFromResource(int resId) {
        // The first matching entry wins. If none matches, colorKey is left unchanged.
        for (Map.Entry<Integer, Integer> entry : AppDefaults.iconResources.entrySet()) {
            if (resId == entry.getValue()) {
                colorKey = entry.getKey();
                return;
            }
		}
		throw new IllegalArgumentException("Resource id " + resId + " not found");
	}

	/**
	 * Sets id and color key from resource
	 */
	public void setIdAndColorResource(int id, int colorResource) {
		// id is set before the lookup, so it keeps the new value even if the lookup throws.
		this.id = id;
		setColorFromResource(colorResource);
	}
}
