/*
 * A plain bean holding one row of the artwork table that AppData reads and writes.
 */
package com.telmevia.coloringbook.orm;

/**
 * One saved artwork: its painting progress ("inprogress" or "completed"), the colours and regions
 * painted so far, and where its image was last saved. A record with id 0 is not stored yet.
 */
public class DorroFen {
	/**
	 * The row id. It stays 0 until AppData.save inserts the record and sets it; save then updates
	 * any record whose id is above 0.
	 */
	private long id;
	private String itemId;
	private String status;
	/**
	 * The painting progress as an integer percentage.
	 */
	private int percent;
	private String pickColor;
	private String allSortColor;
	private String filledIds;
	private String savePath;
	private String pic_version;
	/**
	 * AppData.query sorts by this field, newest first, so it must be set on each save for the
	 * order to reflect recent work.
	 */
	private long updateTime;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }

	public String getItemId() { return itemId; }
	public void setItemId(String itemId) { this.itemId = itemId; }

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }

	public int getPercent() { return percent; }
	public void setPercent(int percent) { this.percent = percent; }

	public String getPickColor() { return pickColor; }
	public void setPickColor(String pickColor) { this.pickColor = pickColor; }

	public String getAllSortColor() { return allSortColor; }
	public void setAllSortColor(String allSortColor) { this.allSortColor = allSortColor; }

	public String getFilledIds() { return filledIds; }
	public void setFilledIds(String filledIds) { this.filledIds = filledIds; }

	public String getSavePath() { return savePath; }
	public void setSavePath(String savePath) { this.savePath = savePath; }

	public String getPic_version() { return pic_version; }
	public void setPic_version(String pic_version) { this.pic_version = pic_version; }

	public long getUpdateTime() { return updateTime; }
	public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
