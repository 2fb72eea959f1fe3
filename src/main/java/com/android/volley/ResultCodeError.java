package com.android.volley;

/**
 * The app's own error for a reply whose result code is not 0: the server's code, its message and
 * its detail. It sits in Volley's package, where the request and the error listeners look for it.
 */
public class ResultCodeError extends VolleyError
{
  private final int resultCode;
  private final String resultMessage;
  private final String resultDetail;

  public ResultCodeError(int resultCode, String resultMessage, String resultDetail)
  {
    // The message is also passed to VolleyError, so getMessage() returns the same text as
    // getResultMessage().
    super(resultMessage);
    this.resultCode = resultCode;
    this.resultMessage = resultMessage;
    this.resultDetail = resultDetail;
  }

  public int getResultCode()
  {
    return resultCode;
  }

  public String getResultMessage()
  {
    return resultMessage;
  }
}
