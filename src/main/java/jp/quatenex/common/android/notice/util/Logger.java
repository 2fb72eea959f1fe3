/*
 * Wrapper over android.util.Log bound to one tag. debug and verbose print only while NoticeContext
 * reports debug mode, while error prints whenever Log.isLoggable allows ERROR for the tag. A null
 * message prints as "null", and a Throwable passed as the message is logged with its stack trace.
 */
package jp.quatenex.common.android.notice.util;

import android.util.Log;

import jp.quatenex.common.android.notice.NoticeContext;

public class Logger {
  public static final Logger DEFAULT = new Logger("n");

  // Tags longer than 23 characters are rejected.
  protected final String tag;

  public Logger(String tag) {
    if (tag == null) {
      throw new NullPointerException("tag is null.");
    }
    // Checking here makes a bad tag fail when the Logger is built, often in a static field, rather
    // than at a later log call.
    if (23 < tag.length()) {
      throw new IllegalArgumentException("tag's length is over 23. : " + tag);
    }
    this.tag = tag;
  }

  public void debug(Object msg) {
    if (NoticeContext.isDebug() == false) {
      return;
    }
    if (msg == null) {
      Log.d(tag, "null");
    } else if (msg instanceof Throwable) {
      Throwable tr = (Throwable) msg;
      // The throwable's message becomes the log text and the throwable itself supplies the stack
      // trace.
      Log.d(tag, tr.getMessage(), tr);
    } else {
      Log.d(tag, msg.toString());
    }
  }

  public void debug(Object msg, Throwable tr) {
    if (NoticeContext.isDebug() == false) {
      return;
    }
    Log.d(tag, (msg == null) ? "null" : msg.toString(), tr);
  }

  public void error(Object msg) {
    // Unlike debug and verbose, error output ignores NoticeContext's debug flag and follows the
    // platform's per-tag log level.
    if (Log.isLoggable(tag, Log.ERROR) == false) {
      return;
    }
    if (msg == null) {
      Log.e(tag, "null");
    } else if (msg instanceof Throwable) {
      Throwable tr = (Throwable) msg;
      Log.e(tag, tr.getMessage(), tr);
    } else {
      Log.e(tag, msg.toString());
    }
  }

  public void error(Object msg, Throwable tr) {
    if (Log.isLoggable(tag, Log.ERROR) == false) {
      return;
    }
    Log.e(tag, (msg == null) ? "null" : msg.toString(), tr);
  }

  /** Verbose log. */
  public void verbose(Object msg) {
    if (NoticeContext.isDebug() == false) {
      return;
    }
    if (msg == null) {
      Log.v(tag, "null");
    } else if (msg instanceof Throwable) {
      Throwable tr = (Throwable) msg;
      Log.v(tag, tr.getMessage(), tr);
    } else {
      Log.v(tag, msg.toString());
    }
  }
}
