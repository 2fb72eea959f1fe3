/*
 * Fetches one notice API resource by GET and wraps parsed data or a typed NoticeException in an
 * ErrorCallbackResult. fetchData checks that locale, app and device values are set and builds a
 * client whose user agent must contain the client id. It then adds NoticeContext parameters and
 * parses the body with the setParser codec, or with the shared error codec for a non-2xx status.
 * The per-board timestamp and term helpers fill a parameter list for callers that use them.
 */
package jp.quatenex.common.android.notice.url;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.converter.ErrorConverter;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.model2.ErrorCallbackResult;
import jp.quatenex.common.android.notice.model2.ErrorType;
import jp.quatenex.common.android.notice.model2.NoticeErrorDto;
import jp.quatenex.common.android.notice.model2.NoticeException;
import jp.quatenex.common.android.notice.log.LogSendTask;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.NameValueList;
import jp.quatenex.common.android.notice.util.NoticeHttpClient;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.version.AppInfo;
import jp.quatenex.common.android.notice.version.PreferenceStore;

import org.apache.http.HttpResponse;
import org.json.JSONException;

/**
 * 공지와 관련한 API 호출은 이쪽에서 호출할 수 있도록 처리한다.<br>
 */
public class NoticeGetter<T> {
    protected final Logger logger = new Logger("LAN-LineNoticeGetter");

    /**
     * Must be set through setParser before fetchData; if it is null, the parse call throws and the
     * result carries UNKNOWN_ERROR.
     */
    private JsonCodec<T> parser;
    /**
     * Static and shared by every instance and type argument; it decodes error bodies from non-2xx
     * responses.
     */
    private static JsonCodec<NoticeErrorDto> cache = new JsonCodec<NoticeErrorDto>(
            new ErrorConverter());

    public void setParser(JsonCodec<T> parser) {
        this.parser = parser;
    }

    protected void addTimestamp(NameValueList paramList, String boardId, String name) {
        // Each board has its own stored timestamp. 0, the default when none is stored, means
        // nothing is sent. Example: stored 1500 with a null name adds timestamp=1500.
        long timestamp = PreferenceStore.getLong2("board_request_timestamp_" + boardId, 0L);
        if (timestamp != 0) {
            if (name == null)
                name = "timestamp";

            paramList.addParam(name, timestamp + "");
        }
    }

    protected void addTimestampOnly(NameValueList paramList, String boardId) {
        addTimestamp(paramList, boardId, null);
    }

    protected void addNewTerm(NameValueList paramList, String boardId) {
        addNewTermNamed(paramList, boardId, null);
    }

    /**
     * The term is sent only when it is positive.
     */
    protected void addNewTermNamed(NameValueList paramList, String boardId,
            String name) {

        BoardInfo board = NoticeContext.getBoardInfo(boardId);
        // Example: newMarkTerm 7 adds newTerm=7, while 0 or a negative value adds nothing.
        int newTerm = board.newMarkTerm;
        if (newTerm > 0) {
            if (name == null)
                name = "newTerm";

            paramList.addParam(name, newTerm + "");
        }
    }

    protected void addNewlyFlag(NameValueList paramList) {
        if (NoticeContext.isNewly()) {
            // A false flag is omitted rather than sent as false.
            paramList.addParam("isNewly", "true");
        }
    }

    protected void addExtraParams(NameValueList paramList) {
        Map<String, String> extras = NoticeContext.getExtraParams();
        // A null map adds nothing; each entry becomes its own parameter, in the map's iteration
        // order.
        if (extras != null) {
            Set<String> keySet = extras.keySet();
            for (String key : keySet) {
                paramList.addParam(key, extras.get(key));
            }
        }
    }

    protected void addCommonParams(NameValueList paramList) {
        addNewlyFlag(paramList);
        addExtraParams(paramList);
    }

    /**
     * Checks the six values in turn and stops at the first null or empty one, logging which it
     * was. fetchData turns false into ILLEGAL_PARAMETER before any network call.
     */
    protected boolean validateParams() {
        if (StringUtils.isEmpty(NoticeContext.getLanguage())) {
            logger.debug("isValidParams language");
            return false;
        }

        if (StringUtils.isEmpty(NoticeContext.getCountry())) {
            logger.debug("isValidParams country");
            return false;
        }

        if (StringUtils.isEmpty(AppInfo.getAppVersion())) {
            logger.debug("isValidParams appVer");
            return false;
        }

        if (StringUtils.isEmpty(AppInfo.getPlatformVersion())) {
            logger.debug("isValidParams platformVer");
            return false;
        }

        if (StringUtils.isEmpty(AppInfo.getDeviceModel())) {
            logger.debug("isValidParams device");
            return false;
        }

        if (StringUtils.isEmpty(NoticeContext.getMarketCode())) {
            logger.debug("isValidParams marketCode");
            return false;
        }

        return true;
    }

    protected NoticeHttpClient createHttpClient() {
        String userAgent = "";
        NoticeHttpClient defaultHttpClient = null;
        // Up to three attempts with a 200 ms pause after each failure, so a client that never
        // validates costs about 600 ms before null is returned.
        final int userAgnetInitRetryCount = 3;
        int sleepTime = 200;
        // Retry until the built user agent contains the client id.
        for (int i = 0; i < userAgnetInitRetryCount; i++) {
            userAgent = NoticeUrls.getUserAgent();
            defaultHttpClient = new NoticeHttpClient(userAgent);
            // Passes only when the client's user-agent parameter is non-empty and contains the
            // client id; otherwise the string is rebuilt on the next pass.
            if (NoticeUrls.isValidUserAgent(defaultHttpClient))
                break;

            // Cleared so that running out of attempts leaves null for the check below.
            defaultHttpClient = null;

            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        }

        logger.debug("user-agent : " + userAgent);
        // All attempts failed: the user agent is reported through a log task and null is returned,
        // which fetchData maps to UNKNOWN_ERROR.
        if (defaultHttpClient == null) {
            LogSendTask logSendTask = new LogSendTask(
                    "invalid userAgent : " + userAgent);
            logSendTask.execute();
            logger.error("invalid userAgent");
        }

        return defaultHttpClient;
    }

    public ErrorCallbackResult<T> fetchData(String url) {
        logger.debug("getData url : " + url);
        ErrorCallbackResult<T> cbResult = new ErrorCallbackResult<T>();
        if (this.validateParams() == false) {
            cbResult = new ErrorCallbackResult<T>(new NoticeException(
                    ErrorType.ILLEGAL_PARAMETER));
            return cbResult;
        }

        NoticeHttpClient httpClient = createHttpClient();
        if (httpClient == null) {
            cbResult = new ErrorCallbackResult<T>(new NoticeException(
                    ErrorType.UNKNOWN_ERROR, "httpClient create error"));
            return cbResult;
        }

        // Only the newly flag and extra parameters are added here; per-board timestamp and term
        // values are not part of this request.
        NameValueList paramList = new NameValueList(10);
        addCommonParams(paramList);

        HttpResponse response = null;
        try {
            response = httpClient.get(url, paramList);
            // The stream is taken before the status check so both the success and error branches
            // parse the same body.
            InputStream respStream = response.getEntity().getContent();
            int statusCode = response.getStatusLine().getStatusCode();
            if (200 <= statusCode && statusCode < 300) {
                T responseData = parser.parse(respStream);
                // A 2xx body that parses to null is reported as SERVER_ERROR, not as an empty
                // success.
                if (responseData != null) {
                    cbResult.setData(responseData);
                } else {
                    cbResult.setError(new NoticeException(ErrorType.SERVER_ERROR,
                            "api responseData null"));
                }
            } else {
                // Example: a 404 whose body decodes to an error DTO gives SERVER_ERROR carrying
                // the server's error message.
                NoticeErrorDto errDto = cache.parse(respStream);
                cbResult.setError(new NoticeException(ErrorType.SERVER_ERROR, errDto
                        .getErrorMessage()));
            }
        } catch (IOException io) {
            // Transport or stream read failures map to NETWORK_ERROR and malformed JSON to
            // SERVER_ERROR. Anything else, including a missing parser, maps to UNKNOWN_ERROR.
            logger.error("IOException", io);
            cbResult.setError(new NoticeException(ErrorType.NETWORK_ERROR, io));
        } catch (JSONException json) {
            logger.error("JSONException", json);
            cbResult.setError(new NoticeException(ErrorType.SERVER_ERROR, json));
        } catch (Exception e) {
            logger.error("Exception", e);
            cbResult.setError(new NoticeException(ErrorType.UNKNOWN_ERROR, e));
        } finally {
            // Runs on every path so the response is released; response is still null when the GET
            // itself throws.
            NoticeHttpClient.consumeQuietly(response);
        }

        return cbResult;

    }
}
