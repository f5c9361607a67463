/*
 * Holds storage paths under an "hjhvh" folder on external storage, each ending in a separator. It
 * also holds the server address, read once at class load from the hsmpda.serverUrl system
 * property, with a built-in default.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class Constants {
    /** 崩溃日志存储路径 */
    public static final String crashLogDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "hjhvh" +  File.separator + "hjhvh_crash/" ;
    /** 图片截图、拍照存放路径 */
    public static final String photoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "hjhvh" + File.separator + "photo/" ;
    public static final String shareDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "hjhvh" + File.separator + "share/";
    public static final String sharePicPath = shareDir + "share.png";
    /** 服务地址 */
    public static String serverUrl = System.getProperty("hsmpda.serverUrl", "http://192.168.29.15:8080/clw") ;
    /**
     * Parsed from serverUrl once at class load. Later assignments to serverUrl do not change it.
     */
    public static String serverHost = java.net.URI.create(serverUrl).getHost() ;
}
