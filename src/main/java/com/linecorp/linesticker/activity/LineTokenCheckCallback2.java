/*
 * Receives the result of a profile request made by StartActivity and decides where the start flow
 * goes next. On success it stores the user id. It then either logs in to the server or posts a
 * message to the activity's timeout handler, depending on the key that AppUtils.getPublicKey
 * returns. On failure, an expired or missing token restarts the app, and any other error asks the
 * activity to schedule another check.
 */
package com.linecorp.linesticker.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.linecorp.linesticker.util.AppUtils;

class LineTokenCheckCallback2 implements jp.elvivan.android.sdk.request.RequestCallback<jp.elvivan.android.sdk.model.Profile>
{

	final StartActivity activity;

	LineTokenCheckCallback2(final StartActivity startactivity)
	{
		this.activity = startactivity;
	}

	@Override
	public void onResult(final jp.elvivan.android.sdk.request.CallResult<jp.elvivan.android.sdk.model.Profile> result)
	{
		switch(result.getStatus())
		{
			case SUCCESS:
			{
				jp.elvivan.android.sdk.model.Profile lineProfile = result.getValue();
				this.activity.lineId_ = lineProfile.getUserId();
				String privateKey = AppUtils.getPublicKey();
				Log.d(StartActivity.logTag + "-checkLineToken", "getMyProfile success");
				// TextUtils.isEmpty treats null and empty alike, so either value leads to
				// loginToServer; any other key skips the login and signals the timeout handler
				// instead.
				if(TextUtils.isEmpty(privateKey))
				{
					Log.d(StartActivity.logTag + "-checkLineToken", "local pk empty==>login to server");
					this.activity.loginToServer();
				}
				else
				{
					Log.d(StartActivity.logTag + "-checkLineToken", "local pk success==>main page");
					// An empty Message is sent, so the handler gets no what code or data, only the
					// signal.
					this.activity.timeoutHandler_.sendMessage(Message.obtain());
				}
				break;
			}
			default:
			{
				Throwable throwable = result.getException();
				// Only an ApiException carries a token state and an error type. Any other
				// throwable, including a null one, falls to the last branch and schedules a retry.
				if((throwable instanceof jp.elvivan.android.sdk.error.ApiException))
				{
					jp.elvivan.android.sdk.error.ApiException lsException = (jp.elvivan.android.sdk.error.ApiException)throwable;
					// Token expiry is checked before the error type, so an expired token restarts
					// the app whatever type it carries.
					if(lsException.isTokenExpired())
					{
						Log.d(StartActivity.logTag + "-checkLineToken", "line token expired==>logout");
						AppUtils.restartAppWithExtra(this.activity);
						return;
					}
					int responseCode = 0;
					jp.elvivan.android.sdk.error.ErrorType errorCode = lsException.error;
					responseCode = lsException.errorCode;
					// Of the error types, only NOT_FOUND_ACCESS_TOKEN restarts the app; every
					// other type, named or not, ends in scheduleCheck.
					switch(errorCode)
					{
						case NOT_FOUND_ACCESS_TOKEN :
						{
							Log.d(StartActivity.logTag + "-checkLineToken", "line token empty==>logout");
							AppUtils.restartAppWithExtra(this.activity);
							return;
						}
						case ILLEGAL_RESPONSE :
						{
							Log.d(StartActivity.logTag + "-checkLineToken", "line token illegal response==>alert");
							this.activity.scheduleCheck();
							return;
						}
						case SERVER_ERROR :
						{
							Log.d(StartActivity.logTag + "-checkLineToken", "line token server error==>alert");
							jp.elvivan.android.sdk.error.ErrorDetail detail = lsException.detail;
							int code = detail.code;
							String msg = detail.message;
							this.activity.scheduleCheck();
							return;
						}
						case UNKNOWN :
						{
							Log.d(StartActivity.logTag + "-checkLineToken", "line token unknown error==>alert");
							this.activity.scheduleCheck();
							return;
						}
						default :
						{
							Log.d(StartActivity.logTag + "-checkLineToken", "line token other error==>alert");
							this.activity.scheduleCheck();
							break;
						}
					}

				}
				else
				{
					Log.d(StartActivity.logTag + "-checkLineToken", "line other error==>alert");
					this.activity.scheduleCheck();
					return;
				}
				break;
			}
		}
	}

}
