/*
 * Holds one batch of fetched notifications along with a last revision (0 until set), a count, a
 * timestamp and an internal flag. count is set on its own and is not derived from the list's size.
 * toString prints the list through each Notification's toString and labels the revision lastRv.
 */
package jp.quatenex.common.android.notice.model;

import java.util.List;

public class NotificationResult
{

	private long lastRevision = 0;

	private int count;

	private List<Notification> notifications;

	private long timestamp;

	private boolean internal;

	public long getLastRevision()
	{
		return lastRevision;
	}

	public void setLastRevision(long lastRevision)
	{
		this.lastRevision = lastRevision;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public List<Notification> getNotifications()
	{
		return notifications;
	}

	public void setNotifications(List<Notification> notifications)
	{
		this.notifications = notifications;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public boolean isInternal()
	{
		return internal;
	}

	public void setInternal(boolean internal)
	{
		this.internal = internal;
	}
	
	@Override
	public String toString()
	{
		return "NotificationResultModel [lastRv=" + lastRevision + ", count=" + count + ", notifications="
				+ notifications + ", timestamp=" + timestamp + ", internal=" + internal + "]";
	}

}
