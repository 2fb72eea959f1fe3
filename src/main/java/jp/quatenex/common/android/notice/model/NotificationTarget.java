/*
 * One targeting rule of a notification, made of a type, a condition and a value. getType parses
 * the stored text into TargetType on each call, but toString prints the raw type string. condition
 * and value stay plain strings.
 */
package jp.quatenex.common.android.notice.model;

public class NotificationTarget
{

	private String type;

	private String condition;

	private String value;

	public TargetType getType()
	{
		return TargetType.parse(type);
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getCondition()
	{
		return condition;
	}

	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return "[type : " + this.type + ", condition : " + condition + ", value : " + value + "]";
	}
}
