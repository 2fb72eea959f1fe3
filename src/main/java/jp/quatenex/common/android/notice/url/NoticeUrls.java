package jp.quatenex.common.android.notice.url;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeLog;
import jp.quatenex.common.android.notice.core.Sha1Hasher;
import jp.quatenex.common.android.notice.model.Phase;
import jp.quatenex.common.android.notice.model.ServiceType;
import jp.quatenex.common.android.notice.util.NoticeHttpClient;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.version.AppInfo;
import jp.quatenex.common.android.notice.version.PreferenceStore;
import jp.quatenex.common.android.notice.version.VersionUtils;

import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 공지팝업/자주묻는질문/이용약관/로그 Url 생성기<br>
 *
 * 일반적으로 앱 개발자는 이 클래스는 것에 신경을 쓰지 않아도 됨.
 */
public class NoticeUrls {

    /**
     * Example: client id abc with no override gives the API host plus
     * /v1/abc/android/app/external.
     */
    public static String getExternalAppUrl() {
        return getApiHost() + String.format("/v1/%s/android/app/external", NoticeContext.getClientId());
    }

    public static String getDocumentUrl(String documentId) {
        return getNoticeHost() + String.format("/%s/android/document/%s", NoticeContext.getClientId(), documentId);
    }

    /**
     * Tablets get the path ending in pc, other devices the one ending in sp.
     */
    public static String getHelpUrl(boolean isTablet) {
        if (isTablet)
            return getHelpHost() + String.format("/%s/android/pc", NoticeContext.getClientId());
        else
            return getHelpHost() + String.format("/%s/android/sp", NoticeContext.getClientId());
    }

    /**
     * False for a null client, a missing or empty user-agent parameter, or one lacking the current
     * client id; createHttpClient retries on false.
     */
    public static boolean isValidUserAgent(NoticeHttpClient httpClient) {
        boolean isValid = false;
        if (httpClient != null) {
            HttpParams params = httpClient.getParams();
            Object userAgent = params.getParameter(HttpProtocolParams.USER_AGENT);
            if (userAgent == null) {
                NoticeLog.logger.debug("isValidUserAgent param null");
            } else {
                String userAgentText = userAgent.toString();
                if (StringUtils.isEmpty(userAgentText) || userAgentText.contains(NoticeContext.getClientId()) == false) {
                    NoticeLog.logger.debug("isValidUserAgent false");
                } else {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Shared prefix of the versioned API paths; the external-app and count URLs spell the same
     * prefix out themselves.
     */
    public static String getApiBaseUrl() {
        return getApiHost() + String.format("/v1/%s/android", NoticeContext.getClientId());
    }

    public static String getTermsUrl(String termsId) {
        return getTermsHost() + String.format("/%s/android/%s/sp", NoticeContext.getClientId(), termsId);
    }

    /**
     * The only URL here without the client id in its path.
     */
    public static String getLogUrl() {
        return getApiHost() + "/v1/log";
    }

    public static String getCountUrl(String documentId) {
        return getApiHost() + String.format("/v1/%s/android/count/%s", NoticeContext.getClientId(), documentId);
    }

    /**
     * The override is returned as given, so it must carry its own scheme; otherwise the host comes
     * from phase and service type.
     */
    public static String getApiHost() {
        // One setting, when present, points all four hosts at one server.
        if (NoticeContext.getHostOverride() != null)
            return NoticeContext.getHostOverride();
        Phase channel = NoticeContext.getPhase();
        String hostUrl = null;
        // A null phase throws NullPointerException here, since a switch on an enum dereferences
        // it.
        switch (channel) {
            case ALPHA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "lan.alpha.example"
                        : "lan3rd.alpha.example";
                break;

            case BETA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "lan.beta.example"
                        : "lan3rd.beta.example";
                break;

            // Sandbox ignores service type, and the API and notice getters share this one sandbox
            // host.
            case SANDBOX:
                hostUrl = "sdbx-lan3rd.apps.example";
                break;

            // Every phase other than alpha, beta and sandbox falls here.
            default:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "lan.main.example" : "lan3rd.main.example";
                break;
        }

        return "https://" + hostUrl;
    }

    /**
     * Same selection as getApiHost with notice hosts; when the override is set, this equals the
     * API host.
     */
    public static String getNoticeHost() {
        if (NoticeContext.getHostOverride() != null)
            return NoticeContext.getHostOverride();
        Phase channel = NoticeContext.getPhase();
        String hostUrl = null;
        switch (channel) {
            case ALPHA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "notice.alpha.example"
                        : "notice2.alpha.example";
                break;

            case BETA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "notice.beta.example"
                        : "notice2.beta.example";
                break;

            case SANDBOX:
                hostUrl = "sdbx-lan3rd.apps.example";
                break;

            default:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "notice.main.example"
                        : "notice2.main.example";
                break;
        }

        return "https://" + hostUrl;
    }

    /**
     * Same selection with help hosts; sandbox has a separate help host.
     */
    public static String getHelpHost() {
        if (NoticeContext.getHostOverride() != null)
            return NoticeContext.getHostOverride();
        Phase channel = NoticeContext.getPhase();
        String hostUrl = null;
        switch (channel) {
            case ALPHA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "help.alpha.example"
                        : "help2.alpha.example";
                break;

            case BETA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "help.beta.example"
                        : "help2.beta.example";
                break;

            case SANDBOX:
                hostUrl = "sdbx-help3rd.apps.example";
                break;

            default:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "help.main.example" : "help2.main.example";
                break;
        }

        return "https://" + hostUrl;
    }

    /**
     * Same selection with terms hosts; sandbox has its own terms host too.
     */
    public static String getTermsHost() {
        if (NoticeContext.getHostOverride() != null)
            return NoticeContext.getHostOverride();
        Phase channel = NoticeContext.getPhase();
        String hostUrl = null;
        switch (channel) {
            case ALPHA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "terms.alpha.example"
                        : "terms2.alpha.example";
                break;

            case BETA:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "terms.beta.example"
                        : "terms2.beta.example";
                break;

            case SANDBOX:
                hostUrl = "sdbx-terms3rd.apps.example";
                break;

            default:
                hostUrl = NoticeContext.getServiceType() == ServiceType.LINE ? "terms.main.example" : "terms2.main.example";
                break;
        }

        return "https://" + hostUrl;
    }

    /**
     * Shape: LAN/module (client; app; android; os; model; market; language; country; hash). The
     * app version is passed to truncateVersion with 3 and the OS version with 2.
     */
    public static String getUserAgent() {
        StringBuilder stringBuilder = new StringBuilder("LAN");

        try {
            stringBuilder.append("/").append(AppInfo.getModuleVersion()).append(" ("); // moduleVersion
            stringBuilder.append(NoticeContext.getClientId()).append("; "); // clientId
            stringBuilder.append(VersionUtils.truncateVersion(AppInfo.getAppVersion(), 3)).append("; "); // applicationVersion
            stringBuilder.append("android").append("; ");
            stringBuilder.append(VersionUtils.truncateVersion(AppInfo.getPlatformVersion(), 2)).append("; "); // osVersion
            stringBuilder.append(AppInfo.getDeviceModel()).append("; ");
            stringBuilder.append(NoticeContext.getMarketCode()).append("; ");// marketCode
            stringBuilder.append(NoticeContext.getLanguage()).append("; ");// language
            stringBuilder.append(NoticeContext.getCountry()).append("; "); // country
            stringBuilder.append(getUserHash()).append(")");
        } catch (Exception e) {
            // ignore
        }
        // If any step throws, the text built so far is returned; a string cut before the client id
        // fails isValidUserAgent, and createHttpClient tries again.
        return stringBuilder.toString();
    }

    /**
     * With no user id, the hash saved in preferences is used; otherwise it is the SHA-1 hex of the
     * user id followed by the client id. A null or empty result becomes unknown.
     */
    public static String getUserHash() {
        String clientId = NoticeContext.getClientId();
        String mid = NoticeContext.getUserId();

        String hash = "";
        if (StringUtils.isEmpty(mid)) {
            hash = PreferenceStore.getString2("pref_user_hash", "");
        } else {
            hash = Sha1Hasher.sha1Hex(mid + clientId);
            if (hash == null)
                hash = "";
        }

        if (StringUtils.isEmpty(hash))
            hash = "unknown";

        return hash;
    }
}
