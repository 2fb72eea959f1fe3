/*
 * Holds one notification: its id and revision, status, title, type and body, display settings,
 * open and close times, and a list of targeting rules. Status and type are kept as the raw strings
 * given to their setters. They are turned into enums only when the getters are called, so unknown
 * text survives storage and surfaces as UNDEFINED or undefined. toString lists every field,
 * followed by each target's own text.
 */
package jp.quatenex.common.android.notice.model;

import java.util.List;

public class Notification
{

	private long id;

	private long revision;

	/**
	 * Raw status text; getStatus parses it again on each call.
	 */
	private String status;

	private String title;
	
	/**
	 * Public, so the unparsed type string can be read directly, while getType returns the parsed
	 * enum.
	 */
	public String type;
	
	private String body;
	
	private boolean immediately;
	
	private int format;

	private String contentUrl;

	private String linkUrl;

	private long openTime;

	private long closeTime;

	private int btnType;
	
	/**
	 * startupOnly and repeat default to false and interval to 0 when never set.
	 */
	private boolean startupOnly = false;

	private boolean repeat = false;
	
	private String marketAppLink;

	private int interval = 0;

	private List<NotificationTarget> targets;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public long getRevision()
	{
		return revision;
	}

	public void setRevision(long revision)
	{
		this.revision = revision;
	}

	/**
	 * A null or unrecognised status gives UNDEFINED; "opened" gives OPENED because parse
	 * upper-cases the text first.
	 */
	public NotificationStatus getStatus()
	{
		return NotificationStatus.parse(status);
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * The text is lower-cased before matching, e.g. "ForceUpdate" gives forceupdate, and null or
	 * unknown text gives undefined.
	 */
	public NotificationType getType()
	{
		return NotificationType.parse(type);
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public boolean isImmediately()
	{
		return immediately;
	}

	public void setImmediately(boolean immediately)
	{
		this.immediately = immediately;
	}

	public int getFormat()
	{
		return format;
	}

	public void setFormat(int format)
	{
		this.format = format;
	}

	public String getContentUrl()
	{
		return contentUrl;
	}

	public void setContentUrl(String contentUrl)
	{
		this.contentUrl = contentUrl;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = linkUrl;
	}

	public long getOpenTime()
	{
		return openTime;
	}

	public void setOpenTime(long openTime)
	{
		this.openTime = openTime;
	}

	public long getCloseTime()
	{
		return closeTime;
	}

	public void setCloseTime(long closeTime)
	{
		this.closeTime = closeTime;
	}

	public int getBtnType()
	{
		return btnType;
	}

	public void setBtnType(int btnType)
	{
		this.btnType = btnType;
	}

	/**
	 * The stored list reference itself is returned, so changes made through it change this
	 * notification.
	 */
	public List<NotificationTarget> getTargets()
	{
		return targets;
	}

	public void setTargets(List<NotificationTarget> targets)
	{
		this.targets = targets;
	}

	public boolean isRepeat()
	{
		return repeat;
	}

	public void setRepeat(boolean repeat)
	{
		this.repeat = repeat;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	public String getMarketAppLink()
	{
		return marketAppLink;
	}

	public void setMarketAppLink(String marketAppLink)
	{
		this.marketAppLink = marketAppLink;
	}

	public boolean isStartupOnly()
	{
		return startupOnly;
	}

	public void setStartupOnly(boolean isStartupOnly)
	{
		this.startupOnly = isStartupOnly;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("id : ").append(id).append(", revision : ").append(revision).append(", status : ").append(status)
				.append(", title : ").append(title).append(", type : ").append(type).append(", body : ")
				.append(body).append(", immediately : ").append(immediately).append(", format : ").append(format)
				.append(", contentUrl : ").append(contentUrl).append(", linkUrl : ").append(linkUrl)
				.append(", open : ").append(openTime).append(", close : ").append(closeTime).append(", btnType : ")
				.append(btnType).append(", startupOnly : ").append(startupOnly).append(", repeat : ").append(repeat)
				.append(", marketAppLink : ").append(marketAppLink).append(", interval : ").append(interval)
				.append(", targets : ");

		// Target texts are appended back to back with no separator. With null targets the output
		// ends at "targets : ".
		if (targets != null)
		{
			for (NotificationTarget target : targets)
			{
				sb.append(target.toString());
			}
		}

		return sb.toString();
	}
}
