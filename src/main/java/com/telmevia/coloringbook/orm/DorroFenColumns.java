/*
 * Maps each DorroFen field to its SQL column name.
 */
package com.telmevia.coloringbook.orm;

/**
 * Column names of the DorroFen table, also the keys of an AppData.query map.
 */
public final class DorroFenColumns {
	/**
	 * The key column is named "_id", not "id". It is the table's autoincrement primary key.
	 */
	public static final String id = "_id";
	public static final String itemId = "itemId";
	public static final String status = "status";
	public static final String percent = "percent";
	public static final String pickColor = "pickColor";
	public static final String allSortColor = "allSortColor";
	public static final String filledIds = "filledIds";
	public static final String savePath = "savePath";
	public static final String pic_version = "pic_version";
	public static final String updateTime = "updateTime";
}
