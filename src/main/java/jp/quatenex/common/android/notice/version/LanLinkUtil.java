/*
 * Routes URLs that notice pages open. loadWhitelistedUrl loads https pages whose host is on
 * BoardConfig's whitelist into a WebView, after setting a LANUSERINFO cookie built by
 * UrlParamBuilder. openGooglePlay sends "market" links to the Play Store app. openHttpUrl sends
 * http(s) links to a browser. handleLanScheme takes links in the custom "LAN" scheme:
 * parseLanScheme splits them into host and query, and the host chooses the browser, a board, or
 * the app's listener.
 */
package jp.quatenex.common.android.notice.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import jp.quatenex.common.android.notice.board.BoardConfig;
import jp.quatenex.common.android.notice.board.BoardLauncher;
import jp.quatenex.common.android.notice.model2.SchemePair;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.NoticeContext;

public class LanLinkUtil {
    
    public static String scheme = "LAN";
    public static String marketScheme = "market";
    public static String browserTarget = "browser";
    public static String userInfoTarget = "lanuserinfo";
    public static String closeTarget = "close";
    public static String boardTarget = "board";

    private static Logger logger = new Logger("LAN-LanLinkUtil");
    
    public static void loadWhitelistedUrl(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        // Only https is loaded; any other scheme, or none, returns without loading.
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            logger.debug("uri scheme is not https!!");
            return;
        }

        String urlDomain = uri.getHost();
        boolean inWhiteList = false;
        for (String whitelistUrl : BoardConfig.getWhitelist()) {
            if (isWhitelistedHost(urlDomain, whitelistUrl)) {
                inWhiteList = true;
                break;
            }
        }
        if (!inWhiteList) {
            logger.debug("whitelist not contain " + url);
            return;
        }
        // The cookie is set before loadUrl so the first request to that host already carries it.
        CookieHelper.setCookie(uri.getHost(), "LANUSERINFO", UrlParamBuilder.buildQueryString());

        logger.debug("setCookieNLoadUrl " + url);
        webView.loadUrl(url);
    }    

    /**
     * Whitelist entries may be full URLs or bare hosts. "notice.example.com/help" has no scheme,
     * so getHost is null and the text before the first slash is used. Hosts must match exactly,
     * ignoring case; subdomains do not match.
     */
    private static boolean isWhitelistedHost(String host, String whitelistUrl) {
        if (StringUtils.isEmpty(host) || StringUtils.isEmpty(whitelistUrl)) {
            return false;
        }
        String whitelistHost = Uri.parse(whitelistUrl).getHost();
        if (whitelistHost == null) {
            int slashPos = whitelistUrl.indexOf('/');
            whitelistHost = slashPos < 0 ? whitelistUrl : whitelistUrl.substring(0, slashPos);
        }
        return host.equalsIgnoreCase(whitelistHost);
    }
    
    /**
     * Returns true only when the market id is "googleplay", the scheme is "market" and the Play
     * Store package is installed. False tells the caller nothing was opened.
     */
    public static boolean openGooglePlay(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        if (!"googleplay".equalsIgnoreCase(NoticeContext.getMarketId())) {
            return false;
        }
        boolean b = false;
        Uri uri = Uri.parse(url);
        if (hasScheme(marketScheme, uri)) {
            if (isMarketInstalled(context)) {
                openMarket(context, uri);
                b = true;
            }
        }
        return b;
    }

    public static boolean openHttpUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        boolean b = false;
        Uri uri = Uri.parse(url);
        if (isHttpUri(uri)) {
            openBrowser(context, uri);
            b = true;
        }
        return b;
    }

    public static void handleLanQuery(String query) {
        if (StringUtils.isEmpty(query)) {
            logger.debug("query is null.");
            return;
        }
        // "notice&7" opens board "notice" with "7" as the second argument. A single part opens the
        // board alone. Three or more parts are ignored without logging.
        String[] arr = query.split("&");
        if (arr.length == 1) {
            BoardLauncher.openBoard(arr[0]);
        } else if (arr.length == 2) {
            BoardLauncher.openBoard(arr[0], arr[1]);
        }
    }

    /**
     * Returns true for any LAN-scheme URL, even one that fails to parse, so callers treat it as
     * handled and do not load it themselves.
     */
    public static boolean handleLanScheme(Context context, String url) {
        if (StringUtils.isEmpty(url)) return false;
        boolean isLanScheme = false;
        Uri uri = Uri.parse(url);
        if (isLanUri(uri)) {
            isLanScheme = true;
            SchemePair schemePair = parseLanScheme(url);
            if (schemePair != null) {
                if (isBrowserTarget(schemePair.host)) {
                    sendToBrowser(context, schemePair.query);
                } else if (isBoardTarget(schemePair.host)) {
                    handleLanQuery(schemePair.query);
                } else {
                    notifyListener(schemePair.toUrl());
                }
            } else {
                logger.debug("LanSchmePair null url:" + url);
            }
        }
        return isLanScheme;
    }

    public static void openBrowser(Context context, Uri uri) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the launch work from a context that is not an Activity. A failure,
            // such as no app handling the URI, is only logged.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            logger.error("sendToBrowser error", e);
        }
    }

    public static void sendToBrowser(Context context, String url) {
        logger.debug("sendToBrowser url:" + url);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        openBrowser(context, Uri.parse(url));
    }

    public static void openInCurrentTask(Context context, String url) {
        logger.debug("sendToBrowserInCurrentTask url:" + url);
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Launches without NEW_TASK, so the browser joins the caller's task; any exception is
            // logged.
            context.startActivity(i);
        } catch (Exception e) {
            logger.error("sendToBrowserInCurrentTask error", e);
        }
    }

    public static boolean hasScheme(String targetScheme, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase(targetScheme)) {
            return true;
        }
        return false;
    }

    public static boolean isLanUri(Uri uri) {
        return hasScheme(scheme, uri);
    }

    public static boolean isMarketUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("market")) {
            return true;
        }
        return false;
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return true;
        }
        return false;
    }

    public static boolean isMarketInstalled(Context context) {
        boolean b = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // NameNotFoundException means the Play Store package is absent, which leaves b
                // false.
                pm.getApplicationInfo("com.android.vending", PackageManager.GET_META_DATA);
                b = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return b;
    }

    public static void openMarket(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Play Store package keeps other market apps from taking the
        // link. Nothing here catches a failed launch.
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void notifyListener(String url) {
        if (!StringUtils.isEmpty(url)) {
            // With no listener registered, the URL is only logged and dropped.
            if (NoticeContext.getListener() != null) {
                NoticeContext.getListener().onLanScheme(url);
            } else {
                logger.debug("LineNoticeListener null");
            }
        }
    }

    public static boolean isBrowserTarget(String target) {
        return browserTarget.equalsIgnoreCase(target);
    }

    public static boolean isUserInfoTarget(String target) {
        return userInfoTarget.equalsIgnoreCase(target);
    }
    
    public static boolean isCloseTarget(String target) {
        return closeTarget.equalsIgnoreCase(target);
    }
    
    public static boolean isBoardTarget(String target) {
        return boardTarget.equalsIgnoreCase(target);
    }
    
    public static SchemePair parseLanScheme(String url) {
        logger.debug("getLanSchemePair " + url);
        if (StringUtils.isEmpty(url)) {
            logger.debug("url empty");
            return null;
        }
        String targetScheme = scheme + "://";
        int schemeLen = targetScheme.length();
        if (url.length() < schemeLen) {
            logger.debug("url len less than scheme");
            return null;
        }
        String urlScheme = url.substring(0, schemeLen);
        String urlrest = url.substring(schemeLen);
        if (!targetScheme.equalsIgnoreCase(urlScheme)) {
            logger.debug("it's not lan scheme " + urlScheme);
            return null;
        }
        SchemePair pair = new SchemePair();
        int questionPos = urlrest.indexOf("?");
        if (questionPos < 0) {
            pair.host = urlrest;
        } else {
            pair.host = urlrest.substring(0, questionPos);
            if (urlrest.length() > questionPos) {
                pair.query = urlrest.substring(questionPos + 1);
            }
            logger.debug(pair.toString());
        }
        return pair;
    }

}
