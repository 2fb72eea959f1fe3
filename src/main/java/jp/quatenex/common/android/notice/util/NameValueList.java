/*
 * ArrayList of HttpClient name-value pairs whose addParam appends a BasicNameValuePair in order,
 * so repeated names are kept.
 */
package jp.quatenex.common.android.notice.util;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NameValueList extends ArrayList<NameValuePair> {

  public NameValueList() {
    super();
  }

  public NameValueList(int initialCapacity) {
    super(initialCapacity);
  }

  public void addParam(String name, String value) {
    add(new BasicNameValuePair(name, value));
  }

}
