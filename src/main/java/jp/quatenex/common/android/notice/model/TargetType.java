/*
 * Target kinds. parse matches case-sensitively: "appVer" matches, "appver" gives undefined.
 */
package jp.quatenex.common.android.notice.model;

public enum TargetType
{
	platformVer, appVer, undefined;

	public static TargetType parse(String typeStr)
	{
		try
		{
			return valueOf(typeStr);
		}
		catch (Exception e)
		{
			return undefined;
		}
	}
}
