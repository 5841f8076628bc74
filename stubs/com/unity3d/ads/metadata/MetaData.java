// Stand-in for Unity Ads MetaData: keeps the values; commit() stores nothing.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData
{
	public final Map<String, Object> values = new HashMap<>();

	public MetaData(Context context)
	{
	}

	public boolean set(String key, Object value)
	{
		values.put(key, value);
		return true;
	}

	public void commit()
	{
	}
}
