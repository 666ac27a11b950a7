/*
 * Holds server addresses for several environments and picks the active HTTP and WebSocket base
 * URLs from the static environment field. Values 0 to 3 select the dev, test, prod and backup
 * fields. Every field here except debugMode is public and mutable, so changing environment at
 * runtime changes what later getter calls return.
 */
package unnamed;

/**
 * 服务器配置参数类
 */
public class ServerConfig {

    public static final Boolean debugMode = false;

    /**
     * Defaults to 2, so both getters return the prod addresses.
     */
    public static int environment = 2;    //当前环境

    public static String devBaseUrl = "http://203.0.113.10:7005";               //开发环境url
    public static String testBaseUrl = "http://203.0.113.20:8040";        //测试环境url
    public static String prodBaseUrl = "https://api.service.example";                 //生产环境url
    public static String backupBaseUrl = "http://203.0.113.10:7004";              //备用服务URL

    public static String devSocketUrl = "ws://203.0.113.10:7005/uppApi33/websocket/socketServer.do?USERINFO_SOCKET=";           //开发socket的url
    public static String testSocketUrl = "wss://203.0.113.20:8040/uppApi/websocket/socketServer.do?USERINFO_SOCKET=";      //测试socket的url
    public static String prodSocketUrl = "wss://api.service.example/uppApi/websocket/socketServer.do?USERINFO_SOCKET=";               //生产socket的url
    public static String backupSocketUrl = "ws://203.0.113.10:7004/uppApi/websocket/socketServer.do?USERINFO_SOCKET=";

    /**
     * These web URLs and the path prefixes below are not read by either getter; only direct field
     * reads see them.
     */
    public static String devWebUrl = "http://203.0.113.10:7005";               //开发web的url
    public static String testWebUrl = "http://203.0.113.10:7005";     //测试web的url
    public static String httpsWebUrl = "https://203.0.113.10:7005";          //web的https的url
    public static String httpsPortalUrl = "https://203.0.113.10:7003";

    public static String devPathPrefix = "/uppApi12";//开发环境路径前缀
    public static String apiPath = "/uppApi";//正式api路径前缀
    public static String apiPathAlt = "/uppApi";//测试api路径前缀

    public ServerConfig() {

    }

    /**
     * An environment value outside 0 to 3 yields an empty string rather than an error.
     */
    public static String getBaseUrl() {
        String baseUrl = "";
        if (environment == 0) {
            baseUrl = devBaseUrl;
        } else if (environment == 1) {
            baseUrl = testBaseUrl;
        } else if (environment == 2) {
            baseUrl = prodBaseUrl;
        } else if (environment == 3) {
            baseUrl = backupBaseUrl;
        }
        return baseUrl;
    }

    /**
     * Uses the same mapping as getBaseUrl; each socket URL ends with a query parameter name and an
     * equals sign, so callers append the value.
     */
    public static String getSocketUrl() {
        String socketUrl = "";
        if (environment == 0) {
            socketUrl = devSocketUrl;
        } else if (environment == 1) {
            socketUrl = testSocketUrl;
        } else if (environment == 2) {
            socketUrl = prodSocketUrl;
        } else if (environment == 3) {
            socketUrl = backupSocketUrl;
        }
        return socketUrl;
    }
}
