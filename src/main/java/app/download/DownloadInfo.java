/*
 * Carries one download's state between the downloader and the database. The COLUMN constants name
 * the download table's columns, and each stored field has a getter and setter that the database's
 * row mappers call. Status codes are distinct powers of two, and a new object starts as waiting
 * with both sizes at zero. Equality and hashing depend only on the url.
 */
package app.download;

/**
 * 下载信息
 */
public class DownloadInfo
{
	/**
	 * DownloadDatabase builds its table and its row mappings from these names.
	 */
	public final static String COLUMN_ID = "_id";
	public final static String COLUMN_URL = "_url";
	public final static String COLUMN_MIME_TYPE = "_mimetype";
	public final static String COLUMN_SAVE_PATH = "_savepath";
	public final static String COLUMN_FINISHED_SIZE = "_finishedsize";
	public final static String COLUMN_TOTAL_SIZE = "_totalsize";
	public final static String COLUMN_NAME = "_name";
	public final static String COLUMN_STATUS = "_status";
	public final static String COLUMN_TYPE = "_type";
	public final static String COLUMN_BEGIN = "_begin";
	public final static String COLUMN_END = "_end";
	public final static String COLUMN_USERNAME = "_username";
	public final static String COLUMN_PIC_TYPE = "_pictype";
	public final static String COLUMN_PIC_QUANTITY = "_picquantity";
	public final static String COLUMN_PIC_SIZE = "_picsize";
	public final static String COLUMN_PIC_URL = "_picurl";
	public final static String COLUMN_GOODS_NO = "_goodsno";
	public final static String COLUMN_INFORM = "_inform";

	/**
	 * Each status is a distinct power of two. Because findAll sorts by this number, the order here
	 * is also the listing order.
	 */
	public final static int STATUS_WAITING = 1;
	public final static int STATUS_RUNNING = 2;
	public final static int STATUS_PAUSED = 4;
	public final static int STATUS_FAILED = 8;
	public final static int STATUS_DONE = 16;
	public final static int STATUS_CANCELED = 32;

	private String id;
	private String url;
	private String mimeType;
	private String savePath;
	private long finishedSize = 0;
	private long totalSize = 0;
	private String name;
	/**
	 * New records count as waiting until a status is set.
	 */
	private int status = STATUS_WAITING;
	/**
	 * Duration has no table column, so it is lost when a record is saved and reloaded.
	 */
	private long duration;
	/**
	 * Times are kept as strings, matching the table's TimeStamp columns.
	 */
	private String endTime;
	private String beginTime;
	private String username;
	private String picType;
	private String picQuantity;
	private String goodsNo;
	private int type;
	private int picSize;
	private String picUrl;
	/**
	 * Written on every save, but read back as 0 because the row mapper skips it.
	 */
	private int inform;

	@Override
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof DownloadInfo))
		{
			return false;
		}

		DownloadInfo info = (DownloadInfo) o;
		// Two records with the same url are equal even if their ids differ; url must be non-null
		// on this object, or a NullPointerException is thrown.
		return url.equals(info.url);
	}

	/**
	 * Hashes the url alone, as equals compares it alone.
	 */
	@Override
	public int hashCode()
	{
		return url.hashCode();
	}

	public int getInform() {
		return inform;
	}

	public void setInform(int inform) {
		this.inform = inform;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}


	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getMimeType()
{
	return mimeType;
}

	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}

	public String getSavePath()
	{
		return savePath;
	}

	public void setSavePath(String savePath)
	{
		this.savePath = savePath;
	}

	public long getFinishedSize()
	{
		return finishedSize;
	}

	public void setFinishedSize(long finishedSize)
	{
		this.finishedSize = finishedSize;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public void setTotalSize(long totalSize)
	{
		this.totalSize = totalSize;
	}

	public long getDuration()
	{
		return duration;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setEndTime(String endTime){this.endTime = endTime;}

	public String getEndTime(){return endTime;}

	public String getUsername() {
		return username;
	}

	/**
	 * Unlike the other setters, this one returns the value it stores.
	 */
	public String setUsername(String username) {
		this.username = username;
		return username;
	}


	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getBeginTime(){return beginTime;}



	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getPicQuantity() {
		return picQuantity;
	}

	public void setPicQuantity(String picQuantity) {
		this.picQuantity = picQuantity;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public int getPicSize() {
		return picSize;
	}

	public void setPicSize(int picSize) {
		this.picSize = picSize;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
